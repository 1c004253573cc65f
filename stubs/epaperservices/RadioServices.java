// Part of the stand-in for the e-paper SDK's services (see EpaperServicesServer): the radio's answers.
// get-newspaper-radio lists an issue's articles by section: the articles of the issue's layout (PageReaderServices'
// stories, which the page reader and the text reader show), each with its page, its place on the page, its picture
// (the plain grey thumbnail) and the address of its audio on this server; /radio/<issue id>/<region id>.wav answers
// that audio, silence as long as reading the article's headline aloud takes (no speech is synthesised here: the
// SDK's own text-to-speech reads an article's text where the reader chose it). contentRestrictions/issues answers
// an issue's restrictions (none), which the popup of a home-feed article reads before it offers Listen.
package epaperservices;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class RadioServices {

    private RadioServices() {
    }

    /** The issue's story with the layout's region id (p<page>a<index>), or null. */
    private static PageReaderServices.Story story(EpaperServicesServer.Title t, String issueId, String regionId) {
        for (int page = 1; page <= PageReaderServices.SECTIONS.length; page++) {
            for (PageReaderServices.Story s : PageReaderServices.stories(t, issueId, page)) {
                if (("p" + s.page + "a" + s.index).equals(regionId)) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The reply body of get-newspaper-radio for a title's issue on a date (yyyy-MM-dd), or null when there is none. */
    static String newspaperRadio(EpaperServicesServer.Title t, String date, int port) {
        if (t == null || date.length() < 10 || !t.issueDates.contains(date.substring(0, 10))) {
            return null;
        }
        String issueId = t.cid + date.substring(0, 10).replace("-", "") + "00000000001001";
        String base = "http://127.0.0.1:" + port;
        StringBuilder out = new StringBuilder("<issue issue-id='").append(issueId)
                .append("' free-play-duration='15' free-articles='1' vote-disabled='0'/>")
                .append("<page-image-url>").append(base).append("/thumbnails/?issue=").append(issueId).append("</page-image-url>")
                .append("<pages>");
        for (int page = 1; page <= PageReaderServices.SECTIONS.length; page++) {
            out.append("<page page-number='").append(page).append("' page-name='").append(page).append("' page-width='")
                    .append(PageReaderServices.WIDTH).append("' page-height='").append(PageReaderServices.HEIGHT).append("'/>");
        }
        out.append("</pages><sections>");
        for (int page = 1; page <= PageReaderServices.SECTIONS.length; page++) {
            out.append("<section name='").append(PageReaderServices.SECTIONS[page - 1]).append("'><articles>");
            for (PageReaderServices.Story s : PageReaderServices.stories(t, issueId, page)) {
                String id = s.id(issueId), region = "p" + s.page + "a" + s.index;
                out.append("<article article-id='").append(id).append("' article-id-long='").append(id)
                        .append("' article-key='").append(issueId).append(s.page).append(s.index).append("' title='").append(esc(s.headline))
                        .append("' article-x='40' article-y='").append(s.top).append("' article-width='520' article-height='300'")
                        .append(" article-audio-url='").append(base).append("/radio/").append(issueId).append('/').append(region).append(".wav'")
                        .append(" picture-url='").append(base).append("/thumbnails/?article=").append(id).append("' picture-width='60' picture-height='80'")
                        .append(" user-vote='0' like-it-votes='0' hate-it-votes='0' page-number='").append(s.page).append("'/>");
            }
            out.append("</articles></section>");
        }
        return out.append("</sections>").toString();
    }

    /** /radio/<issue id>/<region id>.wav of a title: a mono 8 kHz WAV of silence, half a second a word, or null. */
    static byte[] audio(EpaperServicesServer.Title t, String path) {
        String[] parts = path.split("/");
        if (t == null || parts.length != 4 || !parts[3].endsWith(".wav") || parts[2].length() < 12) {
            return null;
        }
        String issueId = parts[2];
        PageReaderServices.Story story = t.issueDates.contains(PageReaderServices.date(issueId))
                ? story(t, issueId, parts[3].substring(0, parts[3].length() - 4)) : null;
        if (story == null) {
            return null;
        }
        int samples = 4000 * story.headline.split(" ").length;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.array());
        byte[] silence = new byte[samples];
        java.util.Arrays.fill(silence, (byte) 128);
        out.writeBytes(silence);
        return out.toByteArray();
    }

    /** contentRestrictions/issues: the restrictions of each issue asked for (issues=<id>,...); no publisher here
     *  restricts sound (listening), translation, comments, blogging or e-mail sharing. */
    static String contentRestrictions(String query) {
        StringBuilder out = new StringBuilder("[");
        for (String issueId : TextReaderServices.query(query).getOrDefault("issues", "").split(",")) {
            out.append(out.length() > 1 ? "," : "").append("{\"issue\":\"").append(issueId).append("\",\"restrictions\":")
                    .append("{\"emailSharing\":false,\"translation\":false,\"sound\":false,\"comments\":false,\"blogging\":false}}");
        }
        return out.append(']').toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;");
    }
}
