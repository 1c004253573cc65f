package content

/**
 * Events about the shown content, posted on the event bus.
 */
class ContentEvents {
    /** The content changed: lists that show it redraw their rows. */
    class Update
}
