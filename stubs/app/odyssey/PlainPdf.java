package app.odyssey;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

/**
 * Part of the PDF engine stand-in: a plain reader of a PDF file's pages for where the platform's
 * PdfRenderer can't draw. It reads the page tree (Catalog, Pages, Kids), each page's MediaBox and
 * content streams (plain or Flate), and draws what they hold plainly: text shown with Tj/TJ at the
 * text position (Td, TD, Tm, T*) in the font size of Tf, rectangles filled with re/f, in the fill
 * colour of g/rg. Fonts, images and clipping are not drawn.
 */
class PlainPdf {

    /**
     * Only objects with generation number 0 that stand as plain text in the file are found; PDF
     * also allows other generation numbers and objects packed in compressed object streams, which
     * this scan misses.
     */
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+0\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+0\\s+R");

    private final Map<String, String> mObjects = new HashMap<>();
    private final List<String> mPages = new ArrayList<>();

    PlainPdf(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            mObjects.put(m.group(1), m.group(2));
        }
        // The first /Root in the file is taken, while a PDF reader follows the last trailer, which
        // incremental updates append.
        Matcher root = Pattern.compile("/Root\\s+(\\d+)\\s+0\\s+R").matcher(text);
        String catalog = root.find() ? mObjects.get(root.group(1)) : null;
        Matcher pages = catalog == null ? null : Pattern.compile("/Pages\\s+(\\d+)\\s+0\\s+R").matcher(catalog);
        if (pages == null || !pages.find()) {
            throw new IOException("not a PDF: " + file);
        }
        addPages(pages.group(1), 0);
    }

    private void addPages(String id, int depth) {
        String node = mObjects.get(id);
        if (node == null || depth > 32) return;
        if (node.matches("(?s).*/Type\\s*/Pages\\b.*")) {
            Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(node);
            if (kids.find()) {
                Matcher ref = REF.matcher(kids.group(1));
                while (ref.find()) addPages(ref.group(1), depth + 1);
            }
        } else {
            mPages.add(id);
        }
    }

    int getPageCount() {
        return mPages.size();
    }

    private float[] mediaBox(int index) {
        Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]")
                .matcher(mObjects.get(mPages.get(index)));
        // Only the page's own MediaBox is read; PDF lets a page inherit it from its Pages parent,
        // and such a page falls back to 612 by 792 here.
        if (!box.find()) return new float[]{0, 0, 612, 792};
        return new float[]{Float.parseFloat(box.group(1)), Float.parseFloat(box.group(2)),
                Float.parseFloat(box.group(3)), Float.parseFloat(box.group(4))};
    }

    float getWidth(int index) {
        float[] box = mediaBox(index);
        return box[2] - box[0];
    }

    float getHeight(int index) {
        float[] box = mediaBox(index);
        return box[3] - box[1];
    }

    /** The page's content: its streams joined. */
    private String contents(int index) {
        String page = mObjects.get(mPages.get(index));
        Matcher contents = Pattern.compile("/Contents\\s*(\\[[^\\]]*\\]|\\d+\\s+0\\s+R)").matcher(page);
        StringBuilder out = new StringBuilder();
        if (contents.find()) {
            Matcher ref = REF.matcher(contents.group(1));
            while (ref.find()) {
                String stream = mObjects.get(ref.group(1));
                if (stream == null) continue;
                int start = stream.indexOf("stream");
                int end = stream.lastIndexOf("endstream");
                if (start < 0 || end < start) continue;
                start += 6;
                if (stream.charAt(start) == '\r') start++;
                if (stream.charAt(start) == '\n') start++;
                String data = stream.substring(start, end);
                if (stream.substring(0, start).contains("/FlateDecode")) {
                    data = inflate(data);
                }
                out.append(data).append('\n');
            }
        }
        return out.toString();
    }

    private static String inflate(String data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data.getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return "";
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Draws the page in page units, top left at (0, 0): the caller's canvas carries the scale. */
    void draw(Canvas canvas, int index) {
        float[] box = mediaBox(index);
        float height = box[3];
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float fontSize = 12;
        float lineX = 0, lineY = 0, leading = 0;
        float[] rect = null;
        List<Object> operands = new ArrayList<>();
        String content = contents(index);
        int i = 0;
        int n = content.length();
        while (i < n) {
            char c = content.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '%') {
                while (i < n && content.charAt(i) != '\n') i++;
            } else if (c == '(') {
                StringBuilder s = new StringBuilder();
                i = readString(content, i + 1, s);
                operands.add(s.toString());
            } else if (c == '[') {
                operands.add("[");
                i++;
            } else if (c == ']') {
                // a TJ array: its strings, the spacing numbers dropped
                StringBuilder s = new StringBuilder();
                while (!operands.isEmpty() && !"[".equals(operands.get(operands.size() - 1))) {
                    Object o = operands.remove(operands.size() - 1);
                    if (o instanceof String) s.insert(0, (String) o);
                }
                if (!operands.isEmpty()) operands.remove(operands.size() - 1);
                operands.add(s.toString());
                i++;
            } else if (c == '/') {
                int start = i++;
                while (i < n && !Character.isWhitespace(content.charAt(i)) && "/[]()<>".indexOf(content.charAt(i)) < 0) i++;
                operands.add(new StringBuilder(content.substring(start, i)));
            } else if (Character.isDigit(c) || c == '-' || c == '.' || c == '+') {
                int start = i++;
                while (i < n && (Character.isDigit(content.charAt(i)) || content.charAt(i) == '.')) i++;
                try {
                    operands.add(Float.parseFloat(content.substring(start, i)));
                } catch (NumberFormatException e) {
                    operands.add(0f);
                }
            } else {
                int start = i;
                while (i < n && !Character.isWhitespace(content.charAt(i)) && "/[]()<>%".indexOf(content.charAt(i)) < 0) i++;
                if (i == start) i++;
                String op = content.substring(start, i);
                switch (op) {
                    case "BT":
                        lineX = 0;
                        lineY = 0;
                        break;
                    case "Tf":
                        fontSize = number(operands, 1, fontSize);
                        break;
                    case "TL":
                        leading = number(operands, 1, leading);
                        break;
                    case "TD":
                        leading = -number(operands, 1, 0);
                    case "Td":
                        lineX += number(operands, 2, 0);
                        lineY += number(operands, 1, 0);
                        break;
                    case "Tm":
                        // Only the translation of the matrix is kept; its scale and rotation, and
                        // any cm, q or Q, are ignored, unlike PDF, which transforms the text by
                        // them.
                        lineX = number(operands, 2, 0);
                        lineY = number(operands, 1, 0);
                        break;
                    case "T*":
                        lineY -= leading;
                        break;
                    case "Tj":
                    case "TJ":
                        if (!operands.isEmpty() && operands.get(operands.size() - 1) instanceof String) {
                            paint.setTextSize(fontSize);
                            paint.setStyle(Paint.Style.FILL);
                            // The text position is not advanced after the string, whereas PDF
                            // moves it by the glyphs' widths, so a second Tj on the same line is
                            // drawn at the same start.
                            canvas.drawText((String) operands.get(operands.size() - 1), lineX - box[0], height - lineY, paint);
                        }
                        break;
                    case "g":
                        int grey = Math.round(number(operands, 1, 0) * 255);
                        paint.setColor(Color.rgb(grey, grey, grey));
                        break;
                    case "rg":
                        paint.setColor(Color.rgb(Math.round(number(operands, 3, 0) * 255),
                                Math.round(number(operands, 2, 0) * 255), Math.round(number(operands, 1, 0) * 255)));
                        break;
                    case "re":
                        float x = number(operands, 4, 0), y = number(operands, 3, 0);
                        float w = number(operands, 2, 0), h = number(operands, 1, 0);
                        // Only the last re before a fill is kept, while PDF fills every subpath of
                        // the current path.
                        rect = new float[]{x - box[0], height - y - h, x - box[0] + w, height - y};
                        break;
                    case "f":
                    case "F":
                    case "f*":
                        if (rect != null) {
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawRect(rect[0], rect[1], rect[2], rect[3], paint);
                            rect = null;
                        }
                        break;
                    case "n":
                        rect = null;
                        break;
                    default:
                        break;
                }
                operands.clear();
            }
        }
    }

    /** The operand count-th from the end, if it is a number. */
    private static float number(List<Object> operands, int fromEnd, float fallback) {
        int index = operands.size() - fromEnd;
        return index >= 0 && operands.get(index) instanceof Float ? (Float) operands.get(index) : fallback;
    }

    /** Reads a literal string after its '(' (nested brackets and escapes); returns the index after its ')'. */
    private static int readString(String content, int i, StringBuilder out) {
        int depth = 0;
        while (i < content.length()) {
            char c = content.charAt(i++);
            if (c == '\\' && i < content.length()) {
                char e = content.charAt(i++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    // A backslash before a line end, b or f keeps that character here; in PDF the
                    // first continues the string and the others give backspace and form feed.
                    default:
                        if (e >= '0' && e <= '7') {
                            int code = e - '0';
                            for (int k = 0; k < 2 && i < content.length() && content.charAt(i) >= '0' && content.charAt(i) <= '7'; k++) {
                                code = code * 8 + content.charAt(i++) - '0';
                            }
                            out.append((char) code);
                        } else {
                            out.append(e);
                        }
                }
            } else if (c == '(') {
                depth++;
                out.append(c);
            } else if (c == ')') {
                if (depth-- == 0) return i;
                out.append(c);
            } else {
                out.append(c);
            }
        }
        return i;
    }
}
