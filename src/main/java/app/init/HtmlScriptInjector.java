/*
 * Inserts a script element carrying the given JavaScript into an HTML string while ignoring
 * matches inside HTML comments. It first records the comment ranges. It then tries seven
 * ScriptPatterns anchors in order, alternating injectAfter and injectBefore, and the short-circuit
 * || stops at the first that returns true. If none does, the tag is simply prepended.
 */
package app.init;

import java.util.ArrayList;

import app.util.Preconditions;

public abstract class HtmlScriptInjector {
    public static String injectScript(String jsContent, String html) {
        String scriptTag = "<script type=\"text/javascript\">" + jsContent + "</script>";

        // The check runs before any scanning, so null or empty html fails here rather than inside
        // the loop.
        Preconditions.checkNotNullOrEmpty(html, "HTML is null or empty");

        // Ranges of HTML comments, so that matches inside them can be skipped
        ArrayList<int[]> commentRanges = new ArrayList<>();
        int length = html.length();
        int i = 0;
        while (i < length) {
            int indexOf = html.indexOf("<!--", i);
            if (indexOf < 0) {
                break;
            }
            // The search for the closing marker starts at the opening marker. For "a<!--x-->b" the
            // range is {1, 6}, where 6 is the start of "-->", and scanning resumes at 9.
            int indexOf2 = html.indexOf("-->", indexOf);
            if (indexOf2 < 0) {
                // An unclosed comment is treated as running to the end of the string, and the loop
                // then ends.
                commentRanges.add(new int[]{indexOf, length});
                i = length;
            } else {
                commentRanges.add(new int[]{indexOf, indexOf2});
                i = indexOf2 + 3;
            }
        }

        int[][] commentRangesArray = commentRanges.toArray(new int[0][]);
        // Reserves room for the html, the tag and 16 spare characters, so the builder normally
        // needs no regrowth.
        int estimatedLength = html.length() + scriptTag.length() + 16;
        StringBuilder builder = new StringBuilder(estimatedLength);

        boolean found = ScriptPatterns.injectAfter(html, builder, ScriptPatterns.HEAD_START, scriptTag, commentRangesArray) ||
                        ScriptPatterns.injectBefore(html, builder, ScriptPatterns.HEAD_END, scriptTag, commentRangesArray) ||
                        ScriptPatterns.injectAfter(html, builder, ScriptPatterns.BODY_START, scriptTag, commentRangesArray) ||
                        ScriptPatterns.injectBefore(html, builder, ScriptPatterns.BODY_END, scriptTag, commentRangesArray) ||
                        ScriptPatterns.injectAfter(html, builder, ScriptPatterns.HTML_START, scriptTag, commentRangesArray) ||
                        ScriptPatterns.injectBefore(html, builder, ScriptPatterns.HTML_END, scriptTag, commentRangesArray) ||
                        ScriptPatterns.injectBefore(html, builder, ScriptPatterns.DOCTYPE, scriptTag, commentRangesArray);

        // When no anchor matched, the builder is discarded and the tag goes in front of the whole
        // document.
        return found ? builder.toString() : scriptTag + html;
    }
}
