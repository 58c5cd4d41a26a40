/*
 * Chatbot area of the backend replacement: ChatBoat/* and ChatBoat1/*.
 * The content (topics, intro pages, questions with their options, diagnoses and result pages) is the
 * data file chatbot.json (stubs/backend/resources), walked by the request's TID, QID or MsgId, its
 * answers so far (SelectedOptions) and its language. Each topic is served by one path family
 * (ChatBoat or ChatBoat1); the other answers 404. Keeps each user's chatbot log, and serves the
 * report PDFs that getDiagnosticResultToDownload links to (GET /files/diagnosis/...), made with PDFBox.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public final class Chatbot {
    static final String RESULT = "Diagnostic Result";
    static final Pattern FILE = Pattern.compile("(\\d+)_(\\d+)_([01])_([a-z]+)\\.pdf");
    private static final Map<BackendServer, Chatbot> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    final BackendServer s;
    final JsonObject content;
    final Map<String, List<JsonObject>> logs = new HashMap<>(); // user _id -> rows {QID, TID, OID, ref}

    Chatbot(BackendServer s) {
        this.s = s;
        try (Reader in = new InputStreamReader(Objects.requireNonNull(Chatbot.class.getResourceAsStream("/chatbot.json")), StandardCharsets.UTF_8)) {
            content = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) { throw new IllegalStateException(e); }
        s.route("ChatBoat/getListTopics", this::topics);
        for (String service : new String[]{"ChatBoat", "ChatBoat1"}) {
            s.route(service + "/getQuestion", (b, r) -> question(service, b));
            s.route(service + ("ChatBoat".equals(service) ? "/getDiagnosticResult" : "/getDiagnosis"), (b, r) -> diagnosis(service, b));
        }
        s.route("ChatBoat/getDiagnosticResultToDownload", this::download);
        s.route("ChatBoat/AddChatboatLog", this::addLog);
        s.route("ChatBoat/RemoveChatboatLog", this::removeLog);
        s.files("diagnosis", this::pdf);
        AREAS.put(s, this);
    }

    /** The chatbot area of a replacement. */
    public static Chatbot of(BackendServer server) { return AREAS.get(server); }

    /** A user's chatbot log, oldest first, each row as "ref:TID:QID:OID". */
    public List<String> log(String userId) {
        synchronized (s.lock) {
            List<String> out = new ArrayList<>();
            for (JsonObject row : logs.getOrDefault(userId, List.of()))
                out.add(BackendServer.str(row, "ref") + ":" + BackendServer.str(row, "TID") + ":" + BackendServer.str(row, "QID") + ":" + BackendServer.str(row, "OID"));
            return out;
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** The topics in the data file's order, in the user's language. */
    JsonObject topics(JsonObject body, RecordedRequest r) {
        s.user(body, "userId");
        String lng = lng(body);
        JsonArray data = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject(), o = new JsonObject();
            o.add("RefID", t.get("RefID"));
            o.add("TID", t.get("TID"));
            o.addProperty("Topic", text(t.get("Topic"), lng));
            o.addProperty("TopicHeader", text(t.get("TopicHeader"), lng));
            JsonArray intro = new JsonArray();
            for (JsonElement m : t.getAsJsonArray("IntroMessages")) {
                JsonObject p = new JsonObject();
                p.add("ID", m.getAsJsonObject().get("ID"));
                p.addProperty("Message", text(m.getAsJsonObject().get("Message"), lng));
                p.addProperty("Response", text(m.getAsJsonObject().get("Response"), lng));
                intro.add(p);
            }
            o.add("IntroMessages", intro);
            data.add(o);
        }
        JsonObject out = BackendServer.ok();
        out.add("data", data);
        return out;
    }

    /** Question QID of topic TID. */
    JsonObject question(String service, JsonObject body) {
        s.user(body, "user");
        JsonObject topic = topic(service, body);
        String qid = BackendServer.str(body, "QID");
        JsonObject q = node("questions", qid, topic);
        String lng = lng(body);
        JsonObject data = new JsonObject();
        data.addProperty("TID", topic.get("TID").getAsString());
        data.addProperty("Question", text(q.get("Question"), lng));
        data.addProperty("QID", Integer.parseInt(qid));
        data.addProperty("OptionType", q.get("OptionType").getAsString());
        JsonArray options = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("Options")) {
            JsonObject opt = e.getAsJsonObject(), o = new JsonObject();
            o.add("ID", opt.get("ID"));
            o.addProperty("Option", text(opt.get("Option"), lng));
            o.add("NextRef", opt.get("NextRef"));
            o.addProperty("RefType", opt.has("RefType") ? opt.get("RefType").getAsString() : "");
            o.addProperty("SubmitAnswers", opt.has("SubmitAnswers") && opt.get("SubmitAnswers").getAsBoolean());
            o.addProperty("Dest", opt.has("Dest") && opt.get("Dest").getAsBoolean());
            options.add(o);
        }
        data.add("Options", options);
        JsonObject out = BackendServer.ok();
        out.addProperty("AddsFlag", 0);
        out.add("data", data);
        return out;
    }

    /** RefType "Diagnostic Result" gives the result pages of MsgId, any other the diagnosis message MsgId. */
    JsonObject diagnosis(String service, JsonObject body) {
        s.user(body, "user");
        JsonObject topic = topic(service, body);
        String msgId = BackendServer.str(body, "MsgId"), lng = lng(body);
        JsonObject out = BackendServer.ok();
        if (RESULT.equals(BackendServer.str(body, "RefType"))) {
            JsonArray ids = content.getAsJsonObject("results").getAsJsonArray(String.valueOf(msgId));
            if (ids == null) throw new BackendServer.ApiError(404, "No result " + msgId + " in topic " + topic.get("TID"));
            JsonArray pages = new JsonArray();
            for (JsonElement id : ids) pages.add(page(id.getAsString(), topic, lng));
            out.add("data", pages);
            return out;
        }
        JsonObject d = node("diagnoses", msgId, topic);
        Map<String, Set<String>> answers = answers(body.get("SelectedOptions"));
        JsonObject data = new JsonObject();
        data.add("TID", topic.get("TID"));
        String required = d.has("requires") ? d.get("requires").getAsString() : null;
        if (required != null && !answers.containsKey(required)) {
            // an answer this diagnosis rests on is missing: back to that question
            data.addProperty("DiagnosisResponse", false);
            data.addProperty("QID", required);
            data.addProperty("RefType", "");
            data.addProperty("Message", "");
            data.addProperty("NextRef", required);
            out.add("data", data);
            return out;
        }
        String message = text(d.get("Message"), lng);
        if (d.has("variants")) for (JsonElement v : d.getAsJsonArray("variants")) {
            boolean all = true;
            for (JsonElement w : v.getAsJsonObject().getAsJsonArray("when")) {
                String[] qa = w.getAsString().split(":");
                all &= answers.getOrDefault(qa[0], Set.of()).contains(qa[1]);
            }
            if (all) { message = text(v.getAsJsonObject().get("Message"), lng); break; }
        }
        data.addProperty("DiagnosisResponse", true);
        data.addProperty("QID", "");
        data.addProperty("RefType", d.get("RefType").getAsString());
        data.addProperty("Message", message);
        data.addProperty("NextRef", d.get("NextRef").getAsString());
        out.add("data", data);
        return out;
    }

    /** The URL of the report of a result page (Flag 1) or of a diagnosis message (Flag 0). */
    JsonObject download(JsonObject body, RecordedRequest r) {
        String tid = BackendServer.str(body, "TID"), msgId = BackendServer.str(body, "MsgId"), lng = lng(body);
        String flag = "1".equals(BackendServer.str(body, "Flag")) ? "1" : "0";
        if (tid == null || msgId == null || !tid.matches("\\d+") || !msgId.matches("\\d+") || !lng.matches("[a-z]+"))
            throw new BackendServer.ApiError(400, "TID, MsgId and lng are required");
        String name = tid + "_" + msgId + "_" + flag + "_" + lng + ".pdf";
        List<String> report = report(name); // fails here, with an HTTP error, for an unknown report
        JsonObject out = BackendServer.ok();
        out.addProperty("TestPDF", String.join("\n", report));
        out.addProperty("fileURL", r.getRequestUrl().newBuilder().encodedPath("/files/diagnosis/" + name).query(null).build().toString());
        return out;
    }

    /** Appends a row to the user's chatbot log. */
    JsonObject addLog(JsonObject body, RecordedRequest r) {
        String id = s.user(body, "user").data.get("_id").getAsString();
        JsonObject row = new JsonObject();
        for (String k : new String[]{"QID", "TID", "OID", "ref"}) row.addProperty(k, String.valueOf(BackendServer.str(body, k)));
        logs.computeIfAbsent(id, k -> new ArrayList<>()).add(row);
        return BackendServer.ok();
    }

    /** Removes the user's latest log row with the same QID, TID and ref (if any). */
    JsonObject removeLog(JsonObject body, RecordedRequest r) {
        String id = s.user(body, "user").data.get("_id").getAsString();
        List<JsonObject> rows = logs.getOrDefault(id, new ArrayList<>());
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            if (Objects.equals(BackendServer.str(row, "QID"), String.valueOf(BackendServer.str(body, "QID")))
                    && Objects.equals(BackendServer.str(row, "TID"), String.valueOf(BackendServer.str(body, "TID")))
                    && Objects.equals(BackendServer.str(row, "ref"), String.valueOf(BackendServer.str(body, "ref")))) {
                rows.remove(i);
                break;
            }
        }
        return BackendServer.ok();
    }

    /** GET /files/diagnosis/TID_MsgId_Flag_lng.pdf: the report as a PDF. */
    MockResponse pdf(String name, RecordedRequest r) {
        List<String> lines = report(name);
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {
            PdfWriter w = new PdfWriter(doc);
            for (int i = 0; i < lines.size(); i++)
                w.paragraph(lines.get(i), i == 0 ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA, i == 0 ? 18 : i == 1 ? 14 : 11);
            w.close();
            doc.save(bytes);
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
                    .setBody(new Buffer().write(bytes.toByteArray()));
        } catch (IOException e) {
            throw new BackendServer.ApiError(500, "PDF not made: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- content

    /** The report's lines: title, topic, then the page's heading and rows, or the diagnosis message. */
    List<String> report(String name) {
        Matcher m = FILE.matcher(name);
        if (!m.matches()) throw new BackendServer.ApiError(404, "No report " + name);
        JsonObject topic = null;
        for (JsonElement e : content.getAsJsonArray("topics"))
            if (e.getAsJsonObject().get("TID").getAsString().equals(m.group(1))) topic = e.getAsJsonObject();
        if (topic == null) throw new BackendServer.ApiError(404, "Unknown topic " + m.group(1));
        String lng = m.group(4);
        List<String> lines = new ArrayList<>(List.of("Diagnosis report", text(topic.get("Topic"), lng)));
        if ("1".equals(m.group(3))) {
            JsonObject p = page(m.group(2), topic, lng);
            lines.add(plain(p.get("MainMessage").getAsString()));
            for (JsonElement e : p.getAsJsonArray("ResultData")) {
                lines.add(plain(e.getAsJsonObject().get("Header").getAsString()));
                lines.add(plain(e.getAsJsonObject().get("Info").getAsString()));
            }
        } else {
            lines.add(plain(text(node("diagnoses", m.group(2), topic).get("Message"), lng)));
        }
        return lines;
    }

    JsonObject page(String id, JsonObject topic, String lng) {
        JsonObject p = node("pages", id, topic), o = new JsonObject();
        o.addProperty("ID", Integer.parseInt(id));
        o.add("TID", topic.get("TID"));
        for (String k : new String[]{"Type", "Name", "ResultType", "MainMessage"}) o.addProperty(k, text(p.get(k), lng));
        JsonArray rows = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("ResultData")) {
            JsonObject row = new JsonObject();
            row.addProperty("Header", text(e.getAsJsonObject().get("Header"), lng));
            row.addProperty("Info", text(e.getAsJsonObject().get("Info"), lng));
            rows.add(row);
        }
        o.add("ResultData", rows);
        return o;
    }

    /** The topic TID of the request, which this path family must serve. */
    JsonObject topic(String service, JsonObject body) {
        String tid = BackendServer.str(body, "TID");
        for (JsonElement e : content.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("TID").getAsString().equals(tid)) continue;
            if (!t.get("service").getAsString().equals(service))
                throw new BackendServer.ApiError(404, "Topic " + tid + " is served by " + t.get("service").getAsString());
            return t;
        }
        throw new BackendServer.ApiError(404, "Unknown topic " + tid);
    }

    /** The entry id of a section (questions, diagnoses, pages) if it belongs to the topic. */
    JsonObject node(String section, String id, JsonObject topic) {
        JsonElement e = id == null ? null : content.getAsJsonObject(section).get(id);
        if (e == null || !e.getAsJsonObject().get("TID").equals(topic.get("TID")))
            throw new BackendServer.ApiError(404, "No " + section.substring(0, section.length() - 1) + " " + id + " in topic " + topic.get("TID"));
        return e.getAsJsonObject();
    }

    /** SelectedOptions as QID -> the option IDs chosen ({"QID","ID"} or {"QID","data":[{"ID"}]}). */
    static Map<String, Set<String>> answers(JsonElement selected) {
        Map<String, Set<String>> out = new HashMap<>();
        if (selected == null || !selected.isJsonArray()) return out;
        for (JsonElement e : selected.getAsJsonArray()) {
            if (!e.isJsonObject() || BackendServer.str(e.getAsJsonObject(), "QID") == null) continue;
            JsonObject a = e.getAsJsonObject();
            Set<String> ids = out.computeIfAbsent(BackendServer.str(a, "QID"), k -> new HashSet<>());
            if (BackendServer.str(a, "ID") != null) ids.add(BackendServer.str(a, "ID"));
            if (a.has("data") && a.get("data").isJsonArray())
                for (JsonElement d : a.getAsJsonArray("data"))
                    if (d.isJsonObject() && BackendServer.str(d.getAsJsonObject(), "ID") != null) ids.add(BackendServer.str(d.getAsJsonObject(), "ID"));
        }
        return out;
    }

    static String lng(JsonObject body) { String l = BackendServer.str(body, "lng"); return l == null || l.isBlank() ? "en" : l; }

    /** A text of the data file: a string, or an object by language with "en" as the fallback. */
    static String text(JsonElement e, String lng) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return (o.has(lng) ? o.get(lng) : o.get("en")).getAsString();
    }

    static String plain(String html) {
        return html.replaceAll("<[^>]+>", " ").replace("&nbsp;", " ").replace("&amp;", "&").replaceAll("\\s+", " ").trim();
    }

    /** Writes wrapped paragraphs on A4 pages, top to bottom. */
    static final class PdfWriter {
        static final float MARGIN = 50, WIDTH = PDRectangle.A4.getWidth() - 2 * MARGIN;
        final PDDocument doc;
        PDPageContentStream out;
        float y;

        PdfWriter(PDDocument doc) { this.doc = doc; }

        void paragraph(String text, PDFont font, float size) throws IOException {
            StringBuilder line = new StringBuilder();
            for (String word : printable(text, font).split(" ")) {
                String next = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && font.getStringWidth(next) / 1000 * size > WIDTH) { line(line.toString(), font, size); line.setLength(0); line.append(word); }
                else { line.setLength(0); line.append(next); }
            }
            line(line.toString(), font, size);
            y -= size * 0.6f;
        }

        void line(String text, PDFont font, float size) throws IOException {
            if (out == null || y < MARGIN + size) {
                close();
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                out = new PDPageContentStream(doc, page);
                y = PDRectangle.A4.getHeight() - MARGIN;
            }
            y -= size * 1.3f;
            out.beginText();
            out.setFont(font, size);
            out.newLineAtOffset(MARGIN, y);
            out.showText(text);
            out.endText();
        }

        void close() throws IOException { if (out != null) out.close(); out = null; }

        /** Characters the standard font cannot show become '?'. */
        static String printable(String text, PDFont font) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                String c = String.valueOf(text.charAt(i));
                try { font.encode(c); b.append(c); } catch (IOException | IllegalArgumentException e) { b.append('?'); }
            }
            return b.toString();
        }
    }
}
