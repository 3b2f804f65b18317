// Local stand-in for the app's backend (part of LocalServer): the media it makes and reads — small PNG images,
// WAV clips synthesised from text (the text-to-voice stand-in), the speech-to-text stand-in that turns received
// PCM into text, hex and multipart helpers. Nothing here is a real codec or recogniser.
package localserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    private Media() {}

    static final int SAMPLE_RATE = 16000;

    static String sha1(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha1(String s) { return sha1(s.getBytes(StandardCharsets.UTF_8)); }

    static String hex(byte[] data) {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = digits[(data[i] >> 4) & 15];
            out[2 * i + 1] = digits[data[i] & 15];
        }
        return new String(out);
    }

    /** A 64x64 PNG whose colours and stripe come from the name, so each served image is distinct. */
    static byte[] png(String name) {
        int w = 64, h = 64;
        int seed = name.hashCode();
        int r1 = 80 + (seed & 0x7f), g1 = 80 + ((seed >> 7) & 0x7f), b1 = 80 + ((seed >> 14) & 0x7f);
        int stripe = 4 + ((seed >>> 21) & 7);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean band = ((x + y) / stripe) % 2 == 0;
                raw.write(band ? r1 : 255 - r1);
                raw.write(band ? g1 : 255 - g1);
                raw.write(band ? b1 : 255 - b1);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.writeBytes(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24); out.write(v >>> 16); out.write(v >>> 8); out.write(v);
    }

    /**
     * Text to voice stand-in: each character becomes a short tone (its pitch from the character and the
     * voice), punctuation becomes a pause, so the clip's length follows the text. 16 kHz mono 16-bit WAV.
     */
    static byte[] speak(String text, int voiceSeed, double speed, int pitch, int volume) {
        String t = text.length() > 120 ? text.substring(0, 120) : text;
        double rate = speed <= 0 ? 1.0 : Math.max(0.5, Math.min(2.0, speed));
        double base = 160 + Math.floorMod(voiceSeed * 53, 200) + pitch * 10;
        double amp = 3000 + Math.max(0, Math.min(volume, 10)) * 1500;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            boolean pause = Character.isWhitespace(c) || ",.!?;:，。！？；：、…".indexOf(c) >= 0;
            int n = (int) (SAMPLE_RATE * (pause ? 0.15 : 0.12) / rate);
            double f = base + Math.floorMod(c * 37, 240);
            for (int s = 0; s < n; s++) {
                double env = Math.min(1.0, Math.min(s, n - s) / 160.0);
                short v = pause ? 0 : (short) (amp * env * Math.sin(2 * Math.PI * f * s / SAMPLE_RATE));
                pcm.write(v & 0xff);
                pcm.write((v >> 8) & 0xff);
            }
            int gap = (int) (SAMPLE_RATE * 0.02 / rate) * 2;
            pcm.writeBytes(new byte[gap]);
        }
        return wav(pcm.toByteArray());
    }

    static byte[] wav(byte[] pcm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le32(out, 36 + pcm.length);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le32(out, 16);
        le16(out, 1);
        le16(out, 1);
        le32(out, SAMPLE_RATE);
        le32(out, SAMPLE_RATE * 2);
        le16(out, 2);
        le16(out, 16);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le32(out, pcm.length);
        out.writeBytes(pcm);
        return out.toByteArray();
    }

    private static void le32(ByteArrayOutputStream o, int v) { o.write(v); o.write(v >> 8); o.write(v >> 16); o.write(v >> 24); }

    private static void le16(ByteArrayOutputStream o, int v) { o.write(v); o.write(v >> 8); }

    private static final String[] WORDS = {
        "你好", "今天", "天气", "不错", "我想", "聊聊", "最近", "有点", "开心", "工作", "学习", "周末",
        "一起", "吃饭", "电影", "音乐", "睡觉", "晚安", "早上", "谢谢", "喜欢", "故事", "散步", "咖啡",
        "明天", "见面", "想你", "加油", "好的", "为什么", "怎么样", "可以吗"
    };

    /**
     * Speech-to-text stand-in over 16 kHz s16le PCM: the audio is cut into 400 ms windows; a run of loud
     * windows is one sentence, and each loud window gives one word chosen by its loudness and zero crossings.
     * Silence gives no sentence at all. The same audio always gives the same text.
     */
    static List<String> recognize(byte[] pcm) {
        List<String> sentences = new ArrayList<>();
        int window = SAMPLE_RATE * 2 * 4 / 10;
        StringBuilder current = new StringBuilder();
        for (int off = 0; off + 1 < pcm.length; off += window) {
            int end = Math.min(pcm.length, off + window);
            long sumSq = 0;
            int crossings = 0, count = 0;
            short prev = 0;
            for (int i = off; i + 1 < end; i += 2) {
                short v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sumSq += (long) v * v;
                if ((v >= 0) != (prev >= 0)) crossings++;
                prev = v;
                count++;
            }
            double rms = count == 0 ? 0 : Math.sqrt((double) sumSq / count);
            if (rms > 300 && count > SAMPLE_RATE / 20) {
                current.append(WORDS[(int) ((rms / 100 + crossings / 8) % WORDS.length)]);
            } else if (current.length() > 0) {
                sentences.add(current.append("。").toString());
                current.setLength(0);
            }
        }
        if (current.length() > 0) sentences.add(current.append("。").toString());
        return sentences;
    }

    /** Parts of a multipart/form-data body: name -> bytes; the file part's filename under "filename:<name>". */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            String filename = attr(head, "filename");
            if (filename != null) parts.put("filename:" + name, filename.getBytes(StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".wav")) return "audio/wav";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}
