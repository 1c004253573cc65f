// Part of the e-paper services stand-in (EpaperServicesServer): an issue's pages for the page reader, made from the
// catalogue's data for the title and date. Each issue has three pages (sections Front, News, Culture), each page two
// articles; the PDF draws them (header, headline, body lines, a rule) and the layout ("layout", a zip with the
// layout.xml that core/layout reads and each article's text file) gives the same articles with their regions. The
// license lists the pages and the layout's address; the delivery queue's message gives the page count.
package epaperservices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class PageReaderServices {

    static final String[] SECTIONS = {"Front", "News", "Culture"};
    static final int WIDTH = 600, HEIGHT = 800;

    private PageReaderServices() {
    }

    /** One article of a page: where it stands (page units, top left origin) and its text. */
    static final class Story {
        final int page, index, top;
        final String headline;
        final List<String> lines = new ArrayList<>();

        Story(EpaperServicesServer.Title t, String issueId, int page, int index) {
            this.page = page;
            this.index = index;
            this.top = 100 + index * 340;
            String date = date(issueId);
            String section = SECTIONS[page - 1];
            headline = index == 0 ? section + ": " + t.title + " of " + date
                    : "The " + t.schedule.toLowerCase() + " " + section.toLowerCase() + " from " + t.country.toUpperCase();
            lines.add(t.title + ", " + date + ", page " + page + " (" + section + ").");
            lines.add("A " + t.schedule.toLowerCase() + " issue in " + t.language + ",");
            lines.add("story " + (index + 1) + " of the " + section.toLowerCase() + " section.");
        }

        String id(String issueId) {
            return UUID.nameUUIDFromBytes((issueId + "/" + page + "/" + index).getBytes(StandardCharsets.UTF_8)).toString();
        }

        String textFile() {
            return "text/p" + page + "a" + index + ".txt";
        }
    }

    static String date(String issueId) {
        String d = issueId.substring(4, 12);
        return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
    }

    static List<Story> stories(EpaperServicesServer.Title t, String issueId, int page) {
        List<Story> stories = new ArrayList<>();
        stories.add(new Story(t, issueId, page, 0));
        stories.add(new Story(t, issueId, page, 1));
        return stories;
    }

    /** The story whose layout article key (issue id, page, index) is key, as the text reader's services give an
     *  article; null when the title has no such issue or story. */
    static TextReaderServices.Article article(EpaperServicesServer.Title t, String key) {
        if (t == null || !key.matches("\\w{4}\\d{8}\\w*[1-" + SECTIONS.length + "][01]") || !t.issueDates.contains(date(key))) {
            return null;
        }
        String issueId = key.substring(0, key.length() - 2);
        Story s = new Story(t, issueId, key.charAt(key.length() - 2) - '0', key.charAt(key.length() - 1) - '0');
        return new TextReaderServices.Article(key, issueId, t.title, s.headline, SECTIONS[s.page - 1], null,
                s.lines.toArray(new String[0]));
    }

    /** The delivery queue message's page count and smart layout flag. */
    static String messageExtras() {
        return "<pages>" + SECTIONS.length + "</pages><enable-smart>true</enable-smart>";
    }

    /** The license's pages and the layout's address. */
    static String license(String files) {
        StringBuilder out = new StringBuilder("<DocumentInfo><IsRightToLeft>false</IsRightToLeft><Pages>");
        for (int page = 1; page <= SECTIONS.length; page++) {
            out.append("<Page PageNumber='").append(page).append("' PageName='").append(page).append("' Section='")
                    .append(SECTIONS[page - 1]).append("' W='").append(WIDTH).append("' H='").append(HEIGHT)
                    .append("' ZoomScales='100'/>");
        }
        return out.append("</Pages></DocumentInfo><SmartLayoutUrls><Url>").append(files)
                .append("layout</Url></SmartLayoutUrls>").toString();
    }

    /** The issue's PDF: one page per section with its header and its articles. */
    static byte[] pdf(EpaperServicesServer.Title t, String issueId) {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int page = 1; page <= SECTIONS.length; page++) {
            kids.append(3 + (page - 1) * 2).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + SECTIONS.length + " >>");
        int font = 3 + SECTIONS.length * 2;
        for (int page = 1; page <= SECTIONS.length; page++) {
            StringBuilder text = new StringBuilder("0 g BT /F1 14 Tf 40 " + (HEIGHT - 50) + " Td ("
                    + esc(t.title + " - " + date(issueId) + " - " + SECTIONS[page - 1] + " - page " + page) + ") Tj ET\n");
            for (Story story : stories(t, issueId, page)) {
                text.append("BT /F1 24 Tf 40 ").append(HEIGHT - story.top - 30).append(" Td (").append(esc(story.headline)).append(") Tj ET\n");
                int y = HEIGHT - story.top - 80;
                for (String line : story.lines) {
                    text.append("BT /F1 14 Tf 40 ").append(y).append(" Td (").append(esc(line)).append(") Tj ET\n");
                    y -= 22;
                }
                text.append("0.6 g 40 ").append(HEIGHT - story.top - 300).append(" 520 2 re f 0 g\n");
            }
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + WIDTH + " " + HEIGHT + "] /Contents "
                    + (4 + (page - 1) * 2) + " 0 R /Resources << /Font << /F1 " + font + " 0 R >> >> >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The issue's layout: layout.xml with its pages and articles, and each article's text. */
    static byte[] layout(EpaperServicesServer.Title t, String issueId) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?><issue ID='").append(issueId)
                .append("' title='").append(xmlEsc(t.title)).append("' language='").append(t.languageIso).append("' version='1'>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int page = 1; page <= SECTIONS.length; page++) {
                xml.append("<page number='").append(page).append("' name='").append(page).append("' section='")
                        .append(SECTIONS[page - 1]).append("' zoom-scales='100'><rect>0 0 ").append(WIDTH).append(' ').append(HEIGHT).append("</rect>");
                for (Story story : stories(t, issueId, page)) {
                    xml.append("<article AID='").append(story.id(issueId)).append("' region-id='p").append(page).append('a').append(story.index)
                            .append("' article-key='").append(issueId).append(page).append(story.index).append("'>")
                            .append("<title rect='40 ").append(story.top).append(" 520 40'>").append(xmlEsc(story.headline)).append("</title>")
                            .append("<text file='").append(story.textFile()).append("'/>")
                            .append("<rect>40 ").append(story.top).append(" 520 300</rect></article>");
                    zip.putNextEntry(new ZipEntry(story.textFile()));
                    zip.write(String.join("\n", story.lines).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                xml.append("</page>");
            }
            zip.putNextEntry(new ZipEntry("layout.xml"));
            zip.write(xml.append("</issue>").toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The page images' zip: p1.png .. pN.png, each the plain page image. */
    static byte[] pages(byte[] png) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int page = 1; page <= SECTIONS.length; page++) {
                zip.putNextEntry(new ZipEntry("p" + page + ".png"));
                zip.write(png);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static String xmlEsc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;");
    }
}
