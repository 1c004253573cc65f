// Part of the stand-in for the e-paper SDK's services (see EpaperServicesServer): the radio's answers.
// get-newspaper-radio lists an issue's articles by section, each with its page, its place on the page, its
// picture (the plain grey thumbnail) and the address of its audio on this server; /radio/<issue id>/<article id>.wav
// answers that audio, silence as long as reading the article's title aloud takes (no speech is synthesised here:
// the SDK's own text-to-speech reads an article's text where the reader chose it).
package epaperservices;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

final class RadioServices {

    private RadioServices() {
    }

    /** An issue's articles: section, page number and title, in reading order. */
    static List<String[]> articles(EpaperServicesServer.Title t, String date) {
        String day = Integer.parseInt(date.substring(8, 10)) + "." + Integer.parseInt(date.substring(5, 7)) + "." + date.substring(0, 4);
        return List.of(
                new String[]{"Front", "1", t.title + " vom " + day},
                new String[]{"Front", "1", "Das Wichtigste in Kürze"},
                new String[]{"Region", "2", "Aus der Region"});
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
        List<String[]> articles = articles(t, date);
        String lastPage = "";
        for (String[] a : articles) {
            if (!a[1].equals(lastPage)) {
                out.append("<page page-number='").append(a[1]).append("' page-name='").append(a[1])
                        .append("' page-width='600' page-height='800'/>");
                lastPage = a[1];
            }
        }
        out.append("</pages><sections>");
        String section = null;
        for (int i = 0; i < articles.size(); i++) {
            String[] a = articles.get(i);
            if (!a[0].equals(section)) {
                out.append(section == null ? "" : "</articles></section>").append("<section name='").append(a[0]).append("'><articles>");
                section = a[0];
            }
            String id = issueId + "-" + (i + 1);
            out.append("<article article-id='").append(id).append("' article-id-long='").append(id)
                    .append("' article-key='").append(id).append("' title='").append(esc(a[2]))
                    .append("' article-x='40' article-y='").append(40 + 240 * (i % 3)).append("' article-width='520' article-height='200'")
                    .append(" article-audio-url='").append(base).append("/radio/").append(issueId).append('/').append(id).append(".wav'")
                    .append(" picture-url='").append(base).append("/thumbnails/?article=").append(id).append("' picture-width='60' picture-height='80'")
                    .append(" user-vote='0' like-it-votes='0' hate-it-votes='0' page-number='").append(a[1]).append("'/>");
        }
        return out.append(section == null ? "" : "</articles></section>").append("</sections>").toString();
    }

    /** /radio/<issue id>/<article id>.wav of a title: a mono 8 kHz WAV of silence, half a second a word, or null. */
    static byte[] audio(EpaperServicesServer.Title t, String path) {
        String[] parts = path.split("/");
        if (t == null || parts.length != 4 || !parts[3].endsWith(".wav")) {
            return null;
        }
        String issueId = parts[2];
        String date = issueId.substring(4, 8) + "-" + issueId.substring(8, 10) + "-" + issueId.substring(10, 12);
        int index;
        try {
            index = Integer.parseInt(parts[3].substring(parts[3].lastIndexOf('-') + 1, parts[3].length() - 4)) - 1;
        } catch (NumberFormatException e) {
            return null;
        }
        List<String[]> articles = t.issueDates.contains(date) ? articles(t, date) : List.of();
        if (index < 0 || index >= articles.size()) {
            return null;
        }
        int samples = 4000 * articles.get(index)[2].split(" ").length;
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

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;");
    }
}
