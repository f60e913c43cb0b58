// Stand-in for the app's HR backend server (the real server is not available): the in-memory
// data, seeded from hr-data.json, and the rules behind every API call. Every reply is computed
// from the stored data and the request; field names and formats follow the app's model classes.
package stub.hr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.*;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;

final class HrStore {

    /** One API call, after the HTTP layer has checked the keys and the session: the JSON body (or the
     *  multipart text parts), the file parts, the session's emp_code (null for login/forgot_password)
     *  and the base URL the client used (e.g. http://10.0.2.2:8089), for file_url. */
    record Call(JsonObject p, List<Multipart.FilePart> files, String emp, String baseUrl) { }

    record Upload(String id, String name, String type, byte[] data) { }
    static final class Punch {
        LocalTime in, out; String inAt = "", outAt = "";   // punch times and "lat,long" where they were made
        Punch(LocalTime in, LocalTime out) { this.in = in; this.out = out; }
    }
    static final class Leave {   // mgr/hr status: "0" pending, "1" approved, "2" rejected
        final int id; final String emp, type, reason; final LocalDate start, end; final Upload file; final LocalDateTime applied;
        String remarks = "", mgr = "0", hr = "0"; LocalDateTime decided;
        Leave(int id, String emp, String type, LocalDate start, LocalDate end, String reason, Upload file, LocalDateTime applied) {
            this.id = id; this.emp = emp; this.type = type; this.start = start; this.end = end; this.reason = reason;
            this.file = file; this.applied = applied;
        }
        int days() { return (int) ChronoUnit.DAYS.between(start, end) + 1; }
    }
    static final class Letter {
        final int id; final String emp, subject, message; final Upload file; final LocalDateTime requested;
        String remarks = "", status = "0", hr = "0"; LocalDateTime decided;
        Letter(int id, String emp, String subject, String message, Upload file, LocalDateTime requested) {
            this.id = id; this.emp = emp; this.subject = subject; this.message = message; this.file = file; this.requested = requested;
        }
    }
    record Notice(int id, String to, String type, String rowId, String title, String message, LocalDateTime at) { }
    record Feedback(int id, String emp, String subject, String message, LocalDateTime at, Upload file) { }
    static final class Ride {
        int id, limit; String emp, address, tripType, vehicle, time, dropTime, relax, smoking, sameGender, info;
        LocalDate start, end; List<String> tags = new ArrayList<>();
    }

    static final int MAX_FILE = 4 * 1024 * 1024;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final DateTimeFormatter RIDE_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    static final DateTimeFormatter RIDE_DATE_IN =
            new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("d-MMM-yyyy").toFormatter(Locale.US);
    static final String[] PROFILE_KEYS = {"cnic", "contractEndDate", "countryName", "d_o_j", "department",
            "designation", "dob", "domicileDistrict", "emp_code", "emp_id", "father_name", "first_name", "flexi_id",
            "last_name", "level", "marital_status", "mobile", "office_location", "permanent_address",
            "personal_email", "project", "religion", "residence_address", "user_email", "user_image", "user_name"};

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> employees = new LinkedHashMap<>();
    private final List<JsonObject> leaveTypes = new ArrayList<>(), routeTags = new ArrayList<>();
    private final JsonObject leaveBalances, version, colors;
    private final JsonArray letterTemplates, religions, feedbackSubjects, vehicleTypes;
    private final LocalTime officeIn, officeOut;
    private final Set<DayOfWeek> workDays = EnumSet.noneOf(DayOfWeek.class);
    private final LocalDate attendanceFrom;
    private final Map<String, TreeMap<LocalDate, Punch>> punches = new HashMap<>();
    private final List<Leave> leaves = new ArrayList<>();
    private final List<Letter> letters = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Ride> rides = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Set<Integer> readNotices = new HashSet<>();
    private final Map<String, String> sessions = new HashMap<>(), deviceTokens = new HashMap<>();
    private int nextLeave = 501, nextLetter = 701, nextNotice = 901, nextRide = 301, nextFeedback = 1101;

    HrStore(Path dataFile) throws IOException {
        JsonObject d = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        LocalDateTime now = nowSec();
        version = d.getAsJsonObject("version");
        for (JsonElement e : d.getAsJsonArray("employees")) employees.put(g(e.getAsJsonObject(), "emp_code"), e.getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("leave_types")) leaveTypes.add(e.getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("route_tags")) routeTags.add(e.getAsJsonObject());
        leaveBalances = d.has("leave_balances") ? d.getAsJsonObject("leave_balances") : new JsonObject();
        letterTemplates = d.getAsJsonArray("letter_templates");
        religions = d.getAsJsonArray("religions");
        feedbackSubjects = d.getAsJsonArray("feedback_subjects");
        vehicleTypes = d.getAsJsonArray("vehicle_types");
        JsonObject att = d.getAsJsonObject("attendance");
        officeIn = clock(g(att, "office_time_in"));
        officeOut = clock(g(att, "office_time_out"));
        for (JsonElement e : att.getAsJsonArray("working_days")) workDays.add(DayOfWeek.valueOf(e.getAsString()));
        colors = att.getAsJsonObject("colors");
        attendanceFrom = today.withDayOfMonth(1).minusMonths(att.get("months_back").getAsInt());

        // Seeded requests go through the same code as the API calls, dated relative to today.
        for (JsonElement e : d.getAsJsonArray("leave_requests")) {
            JsonObject s = e.getAsJsonObject();
            Leave l = addLeave(g(s, "emp_code"), leaveType(g(s, "leave_type")), today.plusDays(num(s, "start_offset_days")),
                    today.plusDays(num(s, "end_offset_days")), g(s, "reason"), null, now.plusDays(num(s, "applied_offset_days")));
            if (!g(s, "status").equals("0")) decideLeave(l, g(s, "status"), g(s, "remarks"), earliest(l.applied.plusDays(1), now));
        }
        for (JsonElement e : d.getAsJsonArray("letter_requests")) {
            JsonObject s = e.getAsJsonObject();
            Letter l = addLetter(g(s, "emp_code"), g(s, "subject"), g(s, "message"), null, now.plusDays(num(s, "applied_offset_days")));
            if (!g(s, "status").equals("0")) decideLetter(l, g(s, "status"), g(s, "remarks"), earliest(l.requested.plusDays(1), now));
        }
        for (JsonElement e : d.getAsJsonArray("rides")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("start_date", today.plusDays(num(s, "start_offset_days")).format(RIDE_DATE));
            s.addProperty("end_date", today.plusDays(num(s, "end_offset_days")).format(RIDE_DATE));
            JsonObject r = offerRide(new Call(s, List.of(), g(s, "emp_code"), ""));
            if (!r.get("status").getAsBoolean()) throw new IllegalArgumentException("bad seed ride: " + r);
        }
        // Past working days get punches from the pattern, shifted per employee; approved leave days stay empty.
        JsonArray pattern = att.getAsJsonArray("pattern");
        int i = 0;
        for (String emp : employees.keySet()) {
            TreeMap<LocalDate, Punch> map = new TreeMap<>();
            punches.put(emp, map);
            i += 3;
            for (LocalDate day = attendanceFrom; day.isBefore(today); day = day.plusDays(1)) {
                if (!workDays.contains(day.getDayOfWeek()) || approvedLeaveOn(emp, day) != null) continue;
                JsonObject entry = pattern.get(i++ % pattern.size()).getAsJsonObject();
                if (entry.has("absent") && entry.get("absent").getAsBoolean()) continue;
                map.put(day, new Punch(clock(g(entry, "in")), clock(g(entry, "out"))));
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    synchronized String sessionEmp(String token) { return token == null ? null : sessions.get(token); }

    synchronized Upload upload(String id) { return uploads.get(id); }

    synchronized void announce(String android, String update) { obj(version, "android", android, "android_update", update); }

    synchronized void endSessions() { sessions.clear(); }

    synchronized String deviceToken(String emp) { return deviceTokens.get(emp); }

    synchronized long unread(String emp) { return notices.stream().filter(n -> n.to().equals(emp) && !readNotices.contains(n.id())).count(); }

    static JsonObject reply(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message) { return reply(true, message); }

    /** Builds an object from key/value pairs; JsonElements are kept, everything else becomes a String. */
    static JsonObject obj(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(v == null ? "" : String.valueOf(v)));
        }
        return o;
    }

    static JsonObject obj(Object... kv) { return obj(new JsonObject(), kv); }

    /** String value of a key: "" when absent or null; numbers and booleans as their text. */
    static String g(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static int num(JsonObject o, String key) { return o.get(key).getAsInt(); }

    private static String plural(int n, String word) { return n + " " + word + (n == 1 ? "" : "s"); }

    private static LocalDateTime earliest(LocalDateTime a, LocalDateTime b) { return a.isBefore(b) ? a : b; }

    private static LocalDateTime nowSec() { return LocalDateTime.now().withNano(0); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** Parses "9:05 pm", "09:05 PM", "9:05PM" or "21:05"; null when empty or unreadable. */
    static LocalTime clock(String s) {
        String t = s == null ? "" : s.trim().toUpperCase(Locale.US).replaceAll("\\s+", " ");
        for (String pat : new String[]{"h:mm a", "h:mma", "H:mm"}) {
            try {
                return LocalTime.parse(t, DateTimeFormatter.ofPattern(pat, Locale.US));
            } catch (DateTimeParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String fmt(LocalTime t) { return t == null ? "" : t.format(CLOCK); }

    private static LocalDate date(String value, String key, DateTimeFormatter f, String example) {
        try {
            return LocalDate.parse(value, f);
        } catch (DateTimeParseException e) {
            throw ApiError.fail(key + " must be a date like " + example + " (got \"" + value + "\")");
        }
    }

    /** Plain text becomes HTML (escaped, line breaks kept); text that already has tags is kept as is. */
    private static String html(String text) {
        if (text.matches("(?s).*<[a-zA-Z/][^>]*>.*")) return text;
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    private static boolean flag(JsonObject p, String key) {
        String v = g(p, key).toLowerCase(Locale.ROOT);
        return v.equals("1") || v.equals("true") || v.equals("yes");
    }

    private static String find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            String s = key == null ? e.getAsString() : g(e.getAsJsonObject(), key);
            if (s.equalsIgnoreCase(value)) return s;
        }
        return null;
    }

    private JsonObject emp(String code) { return employees.get(code); }

    private String name(String code) {
        JsonObject e = emp(code);
        return e == null ? code : (g(e, "first_name") + " " + g(e, "last_name")).trim();
    }

    private String managerOf(String code) { return g(emp(code), "manager"); }

    private static String fileName(Upload u) { return u == null ? "" : u.name(); }

    private String fileUrl(Call c, Upload u) {
        if (u == null) return "";
        return c.baseUrl() + "/files/" + u.id() + "/" + URLEncoder.encode(u.name(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Takes the optional single file part, which must use the part name the app sends for this call. */
    private Upload takeFile(Call c, String field) {
        if (c.files().isEmpty()) return null;
        if (c.files().size() > 1) throw ApiError.fail("Only one file may be attached");
        Multipart.FilePart f = c.files().get(0);
        if (!f.field().equals(field)) throw ApiError.fail("The file part must be named \"" + field + "\" (received \"" + f.field() + "\")");
        if (f.filename().isEmpty()) throw ApiError.fail("The file part has no file name");
        Upload u = new Upload(hex(8), f.filename(), f.contentType(), f.data());
        uploads.put(u.id(), u);
        return u;
    }

    private void notify(String to, String type, int rowId, String title, String message, LocalDateTime at) {
        if (to == null || !employees.containsKey(to)) return;
        notices.add(new Notice(nextNotice++, to, type, String.valueOf(rowId), title, message, at));
        if (deviceTokens.containsKey(to)) System.err.println("[hr-stub] push to " + to + " (" + deviceTokens.get(to) + "): " + title);
    }

    // ------------------------------------------------------------------ login, config, profile

    synchronized JsonObject login(Call c) {
        String id = g(c.p(), "login_identity"), pw = g(c.p(), "login_password");
        if (id.isEmpty() || pw.isEmpty()) return reply(false, "Please enter your e-mail and password");
        JsonObject e = findByIdentity(id);
        if (e == null || !g(e, "password").equals(pw)) return reply(false, "Invalid e-mail or password");
        String code = g(e, "emp_code"), token = hex(24);
        sessions.put(token, code);
        if (!g(c.p(), "device_gsm").isEmpty()) deviceTokens.put(code, g(c.p(), "device_gsm"));
        JsonObject out = obj("status", "success", "message", "Welcome, " + name(code));   // login alone uses "success"
        profile(out, e);
        return obj(out, "access_token", token, "group", e.has("group") ? e.get("group").deepCopy() : new JsonObject(),
                "roles", e.has("roles") ? e.get("roles").deepCopy() : new JsonObject());
    }

    private JsonObject findByIdentity(String id) {
        for (JsonObject e : employees.values())
            if (g(e, "user_email").equalsIgnoreCase(id) || g(e, "emp_code").equalsIgnoreCase(id) || g(e, "user_name").equalsIgnoreCase(id))
                return e;
        return null;
    }

    synchronized JsonObject forgotPassword(Call c) {
        String id = g(c.p(), "forgot_password_identity");
        if (id.isEmpty()) return reply(false, "Please enter your e-mail address");
        JsonObject e = findByIdentity(id);
        return e == null ? reply(false, "No account found for " + id)
                : ok("Password reset instructions have been sent to " + g(e, "user_email"));
    }

    synchronized JsonObject updateToken(Call c) {
        String gsm = g(c.p(), "device_gsm");
        if (gsm.isEmpty()) return reply(false, "device_gsm is required");
        deviceTokens.put(c.emp(), gsm);
        return ok("Device token updated");
    }

    private static JsonObject profile(JsonObject out, JsonObject e) {
        for (String k : PROFILE_KEYS) out.addProperty(k, g(e, k));
        return out;
    }

    synchronized JsonObject config(Call c) {
        JsonArray balances = balances(c.emp()), rel = new JsonArray();
        for (JsonElement r : religions) rel.add(obj("title", r.getAsString()));
        JsonObject v = version.deepCopy();
        v.addProperty("id", 1);
        long unread = notices.stream().filter(n -> n.to().equals(c.emp()) && !readNotices.contains(n.id())).count();
        JsonObject out = obj(ok("Configuration loaded"), "leaveBalance", balances, "leaveTypes", balances.deepCopy(),
                "letterTemplates", letterTemplates.deepCopy(), "religion", rel, "hrisRequestSubjects", feedbackSubjects.deepCopy(),
                "badge", unread, "version", v);
        out.addProperty("id", 1);
        return out;
    }

    synchronized JsonObject profileDetails(Call c) {
        return obj(ok("Profile details loaded"), "personal_information", profile(new JsonObject(), emp(c.emp())));
    }

    synchronized JsonObject updateProfile(Call c) {
        String address = g(c.p(), "residence_address"), marital = g(c.p(), "marital_status");
        String religion = find(religions, null, g(c.p(), "religion")), mobile = g(c.p(), "mobile");
        if (address.isEmpty()) return reply(false, "Please enter your residence address");
        if (marital.isEmpty()) return reply(false, "Please select your marital status");
        if (religion == null) return reply(false, "Unknown religion \"" + g(c.p(), "religion") + "\"");
        if (!mobile.matches("\\+?[0-9][0-9 -]{6,18}")) return reply(false, "Please enter a valid mobile number");
        obj(emp(c.emp()), "residence_address", address, "marital_status", marital, "religion", religion, "mobile", mobile);
        return ok("Profile updated successfully");
    }

    // ------------------------------------------------------------------ attendance

    private static final class MonthView { JsonArray rows = new JsonArray(); int present, absent, late, lossMinutes; }

    /** One day of the grid: time_in/time_out are the punches, actual_time_in/out the office timings. */
    private JsonObject dayRow(String emp, LocalDate day, MonthView v) {
        Punch pu = punches.get(emp).get(day);
        boolean work = workDays.contains(day.getDayOfWeek());
        String title;
        if (pu != null) {
            boolean late = pu.in.isAfter(officeIn);
            title = late ? "Late" : "Present";
            v.present++;
            if (late) v.late++;
            if (late) v.lossMinutes += (int) Duration.between(officeIn, pu.in).toMinutes();
            if (pu.out != null && pu.out.isBefore(officeOut)) v.lossMinutes += (int) Duration.between(pu.out, officeOut).toMinutes();
        } else if (approvedLeaveOn(emp, day) != null) {
            title = "Leave";
        } else if (day.isBefore(attendanceFrom)) {
            return null;   // before the stand-in's attendance history
        } else if (day.equals(LocalDate.now())) {
            title = "Not Marked";
        } else if (!work) {
            title = "Weekend";
        } else {
            title = "Absent";
            v.absent++;
        }
        return obj("id", emp + "-" + day.toString().replace("-", ""), "work_date", day,
                "day", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US),
                "monthName", day.getMonth().getDisplayName(TextStyle.FULL, Locale.US), "title", title,
                "borderColor", colors.has(title) ? g(colors, title) : "#9E9E9E",
                "time_in", pu == null ? "" : fmt(pu.in), "time_out", pu == null ? "" : fmt(pu.out),
                "actual_time_in", work ? fmt(officeIn) : "", "actual_time_out", work ? fmt(officeOut) : "");
    }

    private MonthView month(String emp, YearMonth ym) {
        MonthView v = new MonthView();
        LocalDate today = LocalDate.now();
        for (LocalDate day = ym.atDay(1); !day.isAfter(ym.atEndOfMonth()) && !day.isAfter(today); day = day.plusDays(1)) {
            JsonObject row = dayRow(emp, day, v);
            if (row != null) v.rows.add(row);
        }
        return v;
    }

    private static String loss(int minutes) { return String.format("%d:%02d", minutes / 60, minutes % 60); }

    /** "March" (this year), "March 2025", "2025-03-05" or "2025-03"; null when unreadable. */
    private static YearMonth parseMonth(String s) {
        try {
            if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return YearMonth.from(LocalDate.parse(s));
            if (s.matches("\\d{4}-\\d{1,2}")) return YearMonth.parse(s);
            DateTimeFormatter f = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("MMMM").toFormatter(Locale.US);
            String[] parts = s.split("\\s+");
            int year = parts.length == 2 ? Integer.parseInt(parts[1]) : LocalDate.now().getYear();
            return YearMonth.of(year, f.parse(parts[0]).get(ChronoField.MONTH_OF_YEAR));
        } catch (RuntimeException e) {
            return null;
        }
    }

    synchronized JsonObject attendance(Call c) {
        String requested = g(c.p(), "calendar_month");
        YearMonth ym = requested.isEmpty() ? YearMonth.now() : parseMonth(requested);
        MonthView v = ym == null ? new MonthView() : month(c.emp(), ym);
        JsonObject out = ym == null ? reply(false, "calendar_month must be a month name (e.g. March) or a date yyyy-MM-dd")
                : ok(v.rows.size() == 0 ? "No attendance records for this month" : "Attendance loaded");
        return obj(out, "presents", v.present, "absents", v.absent, "late_arrivals", v.late,
                "monthName", ym == null ? "" : ym.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + ym.getYear(),
                "data", obj("attendance", v.rows, "total_time_loss", loss(v.lossMinutes)));
    }

    synchronized JsonObject markAttendance(Call c) {
        double lat, lon;
        try {
            lat = Double.parseDouble(g(c.p(), "lat"));
            lon = Double.parseDouble(g(c.p(), "long"));
        } catch (NumberFormatException e) {
            return reply(false, "Your location (lat/long) is required to mark attendance");
        }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) return reply(false, "Invalid location");
        LocalDate today = LocalDate.now();
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        Punch pu = punches.get(c.emp()).get(today);
        String message;
        if (pu == null) {
            punches.get(c.emp()).put(today, pu = new Punch(now, null));
            pu.inAt = lat + "," + lon;
            message = "Time in marked at " + fmt(now);
        } else {
            pu.out = now;
            pu.outAt = lat + "," + lon;
            message = "Time out marked at " + fmt(now);
        }
        System.err.println("[hr-stub] attendance " + c.emp() + " " + today + " " + fmt(now) + " at " + lat + "," + lon);
        MonthView v = month(c.emp(), YearMonth.from(today));
        JsonObject data = obj("attendance", dayRow(c.emp(), today, new MonthView()), "total_time_loss", loss(v.lossMinutes));
        data.addProperty("totalAbsent", v.absent);
        data.addProperty("totalLateArrival", v.late);
        data.addProperty("totalPresent", v.present);
        data.addProperty("total_time_loss2", v.lossMinutes);
        JsonObject out = obj(ok(message), "data", data);
        out.addProperty("rowsAffected", 1);
        return out;
    }

    // ------------------------------------------------------------------ leaves

    private JsonObject leaveType(String idOrName) {
        for (JsonObject t : leaveTypes) if (g(t, "id").equals(idOrName) || g(t, "Leave_Name").equalsIgnoreCase(idOrName)) return t;
        return null;
    }

    private String leaveName(Leave l) { return g(leaveType(l.type), "Leave_Name"); }

    private Leave approvedLeaveOn(String emp, LocalDate day) {
        for (Leave l : leaves) if (l.emp.equals(emp) && l.mgr.equals("1") && !day.isBefore(l.start) && !day.isAfter(l.end)) return l;
        return null;
    }

    /** Quota and seed "availed" from the data; approved days are added, pending days are reserved. */
    private JsonObject balance(String emp, JsonObject type) {
        String id = g(type, "id");
        JsonObject seed = leaveBalances.has(emp) && leaveBalances.getAsJsonObject(emp).has(id)
                ? leaveBalances.getAsJsonObject(emp).getAsJsonObject(id) : new JsonObject();
        int quota = seed.has("quota") ? num(seed, "quota") : num(type, "quota");
        int availed = seed.has("availed") ? num(seed, "availed") : 0, pending = 0;
        for (Leave l : leaves) {
            if (!l.emp.equals(emp) || !l.type.equals(id)) continue;
            if (l.mgr.equals("1")) availed += l.days();
            else if (l.mgr.equals("0")) pending += l.days();
        }
        return obj("id", id, "availed", availed, "Calender_Type", g(type, "Calender_Type"), "Leave_Carry", g(type, "Leave_Carry"),
                "leave_code", g(type, "leave_code"), "Leave_Name", g(type, "Leave_Name"), "Leaves_Stretch", g(type, "Leaves_Stretch"),
                "No_Of_Leaves", quota, "Paid_Leaves", g(type, "Paid_Leaves"), "quota", quota,
                "remaining", Math.max(0, quota - availed - pending));
    }

    private JsonArray balances(String emp) {
        JsonArray a = new JsonArray();
        for (JsonObject t : leaveTypes) a.add(balance(emp, t));
        return a;
    }

    private Leave addLeave(String emp, JsonObject type, LocalDate start, LocalDate end, String reason, Upload file, LocalDateTime at) {
        Leave l = new Leave(nextLeave++, emp, g(type, "id"), start, end, reason, file, at);
        leaves.add(l);
        notify(managerOf(emp), "4", l.id, "New leave request", name(emp) + " applied for " + leaveName(l) + " ("
                + plural(l.days(), "day") + ") from " + start + " to " + end, at);
        return l;
    }

    private void decideLeave(Leave l, String status, String remarks, LocalDateTime at) {
        boolean approved = status.equals("1");
        l.mgr = l.hr = status;   // no HR desk in the stand-in: HR follows the manager's decision
        l.decided = at;
        l.remarks = !approved && remarks.isEmpty() ? "Rejected" : remarks;
        notify(l.emp, approved ? "5" : "6", l.id, approved ? "Leave approved" : "Leave rejected", "Your " + leaveName(l) + " from "
                + l.start + " to " + l.end + " was " + (approved ? "approved" : "rejected") + " by " + name(managerOf(l.emp)), at);
    }

    synchronized JsonObject applyLeave(Call c) {
        try {
            JsonObject type = leaveType(g(c.p(), "leavetype"));
            if (type == null) throw ApiError.fail("Unknown leave type \"" + g(c.p(), "leavetype") + "\"");
            LocalDate start = date(g(c.p(), "startdate"), "startdate", DateTimeFormatter.ISO_LOCAL_DATE, "2025-03-05");
            LocalDate end = date(g(c.p(), "enddate"), "enddate", DateTimeFormatter.ISO_LOCAL_DATE, "2025-03-05");
            int days = (int) ChronoUnit.DAYS.between(start, end) + 1;
            if (days < 1) throw ApiError.fail("The end date is before the start date");
            if (g(c.p(), "reason").isEmpty()) throw ApiError.fail("Please enter a reason for the leave");
            for (Leave l : leaves)
                if (l.emp.equals(c.emp()) && !l.mgr.equals("2") && !l.start.isAfter(end) && !l.end.isBefore(start))
                    throw ApiError.fail("You already have a leave request from " + l.start + " to " + l.end);
            int remaining = Integer.parseInt(g(balance(c.emp(), type), "remaining"));
            if (days > remaining) throw ApiError.fail("Insufficient " + g(type, "Leave_Name") + " balance: " + plural(remaining, "day") + " remaining");
            Upload file = takeFile(c, "files");
            if (type.has("attachment_required") && type.get("attachment_required").getAsBoolean() && file == null)
                throw ApiError.fail(g(type, "Leave_Name") + " needs a supporting document");
            addLeave(c.emp(), type, start, end, g(c.p(), "reason"), file, nowSec());
            return obj(ok("Your leave request has been submitted (" + plural(days, "day") + ")"), "leaveBalance", balances(c.emp()));
        } catch (ApiError e) {
            if (e.code != 200) throw e;
            return obj(reply(false, e.getMessage()), "leaveBalance", balances(c.emp()));
        }
    }

    synchronized JsonObject myLeaves(Call c) {
        JsonArray list = new JsonArray();
        leaves.stream().filter(l -> l.emp.equals(c.emp())).sorted(Comparator.comparing((Leave l) -> l.applied).thenComparing(l -> l.id).reversed())
                .forEach(l -> list.add(obj("leave_id", l.id, "custom_emp_code", l.emp, "EmployeeName", name(l.emp),
                        "leaveAppliedBy", name(l.emp), "leaveApplyDate", l.applied.toLocalDate(), "LeaveName", leaveName(l),
                        "leaveStartDate", l.start, "leaveEndDate", l.end, "leaveYear", l.start.getYear(), "NoOfLeaves", l.days(),
                        "leaveReason", l.reason, "attachment", fileName(l.file), "file_url", fileUrl(c, l.file),
                        "mangerStatus", l.mgr, "HrStatus", l.hr, "rejectionRemarks", l.remarks)));
        return obj(ok(list.size() == 0 ? "You have not applied for any leave yet" : plural(list.size(), "leave request")),
                "my_leaves_data", list, "total_rows", list.size());
    }

    private JsonArray managerLeaves(Call c, String status) {
        JsonArray a = new JsonArray();
        leaves.stream().filter(l -> managerOf(l.emp).equals(c.emp()) && l.mgr.equals(status))
                .sorted(Comparator.comparing((Leave l) -> l.applied).thenComparing(l -> l.id).reversed()).forEach(l -> {
                    JsonObject e = emp(l.emp);
                    a.add(obj("apply_leave_id", l.id, "Attachment", fileName(l.file), "file_url", fileUrl(c, l.file),
                            "availedStretch", l.days(), "created_date", l.applied.format(DATE_TIME), "custom_emp_code", l.emp,
                            "designation", g(e, "designation"), "emp_id", g(e, "emp_id"), "emp_image", g(e, "user_image"),
                            "employeeName", name(l.emp), "start_date", l.start, "end_date", l.end, "LeaveName", leaveName(l),
                            "leave_reason", l.reason, "remarks", l.remarks, "status", l.mgr));
                });
        return a;
    }

    synchronized JsonObject managerLeaveRequests(Call c) {
        JsonArray pending = managerLeaves(c, "0");
        return obj(ok(pending.size() == 0 ? "No pending leave requests" : plural(pending.size(), "pending leave request")),
                "pending_request", pending, "approved_request", managerLeaves(c, "1"), "rejected_request", managerLeaves(c, "2"));
    }

    synchronized JsonObject decideLeave(Call c, boolean approve) {
        String id = g(c.p(), "apply_leave_id");
        Leave l = leaves.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (l == null) return reply(false, "Leave request " + id + " was not found");
        if (!managerOf(l.emp).equals(c.emp())) return reply(false, "You are not the approving manager for this leave request");
        if (!l.mgr.equals("0")) return reply(false, "This leave request has already been " + (l.mgr.equals("1") ? "approved" : "rejected"));
        decideLeave(l, approve ? "1" : "2", approve ? "" : g(c.p(), "rejection_remarks"), nowSec());
        return ok("Leave request " + (approve ? "approved" : "rejected"));
    }

    // ------------------------------------------------------------------ letters

    private Letter addLetter(String emp, String subject, String message, Upload file, LocalDateTime at) {
        Letter l = new Letter(nextLetter++, emp, subject, html(message), file, at);
        letters.add(l);
        notify(managerOf(emp), "1", l.id, "New letter request", name(emp) + " requested: " + subject, at);
        return l;
    }

    private void decideLetter(Letter l, String status, String remarks, LocalDateTime at) {
        boolean approved = status.equals("1");
        l.status = l.hr = status;   // HR follows the manager's decision
        l.decided = at;
        l.remarks = !approved && remarks.isEmpty() ? "Rejected" : remarks;
        notify(l.emp, approved ? "2" : "3", l.id, approved ? "Letter request approved" : "Letter request rejected",
                "Your " + l.subject + " request was " + (approved ? "approved" : "rejected"), at);
    }

    synchronized JsonObject applyLetter(Call c) {
        String subject = find(letterTemplates, "title", g(c.p(), "LetterSubject")), message = g(c.p(), "LetterMessage");
        if (subject == null) return reply(false, "Unknown letter type \"" + g(c.p(), "LetterSubject") + "\"");
        if (message.isEmpty()) return reply(false, "Please enter a message");
        addLetter(c.emp(), subject, message, takeFile(c, "uploadFile"), nowSec());
        return ok("Your letter request has been submitted");
    }

    synchronized JsonObject myLetters(Call c) {
        JsonArray list = new JsonArray();
        letters.stream().filter(l -> l.emp.equals(c.emp())).sorted(Comparator.comparing((Letter l) -> l.requested).thenComparing(l -> l.id).reversed())
                .forEach(l -> list.add(obj("id", l.id, "applyLetterDate", l.requested.toLocalDate(),
                        "request_date", l.requested.format(DATE_TIME), "requestor_emp_code", l.emp, "empName", name(l.emp),
                        "request_subject", l.subject, "message", l.message, "attachment", fileName(l.file),
                        "file_url", fileUrl(c, l.file), "status", l.status, "hr_status", l.hr, "remarks", l.remarks)));
        return obj(ok(list.size() == 0 ? "You have not requested any letters yet" : plural(list.size(), "letter request")),
                "my_letter_request_data", list, "total_rows", list.size());
    }

    /** A list of the manager's letters with this status, or (when there are none) a String message. */
    private JsonElement managerLetters(Call c, String status, String none) {
        JsonArray a = new JsonArray();
        letters.stream().filter(l -> managerOf(l.emp).equals(c.emp()) && l.status.equals(status))
                .sorted(Comparator.comparing((Letter l) -> l.requested).thenComparing(l -> l.id).reversed()).forEach(l -> {
                    JsonObject e = emp(l.emp);
                    String decided = l.decided == null ? "" : l.decided.format(DATE_TIME);
                    a.add(obj("id", l.id, "request_date", l.requested.format(DATE_TIME), "request_by", name(l.emp),
                            "requestor_emp_code", l.emp, "empName", name(l.emp), "designation", g(e, "designation"),
                            "emp_image", g(e, "user_image"), "request_subject", l.subject, "message", l.message,
                            "attachment", fileName(l.file), "file_url", fileUrl(c, l.file), "status", l.status, "hr_status", l.hr,
                            "approved_date_manger", decided, "approved_date_hr", decided, "remarks", l.remarks));
                });
        return a.size() == 0 ? new JsonPrimitive(none) : a;
    }

    synchronized JsonObject managerLetterRequests(Call c) {
        JsonElement pending = managerLetters(c, "0", "No pending letter requests");
        return obj(ok(pending.isJsonArray() ? plural(pending.getAsJsonArray().size(), "pending letter request") : pending.getAsString()),
                "manager_pending_data", pending,
                "manager_approved_data", managerLetters(c, "1", "No approved or rejected letter requests"),
                "manager_reject_data", managerLetters(c, "2", "No rejected letter requests"));
    }

    synchronized JsonObject decideLetter(Call c, boolean approve) {
        String id = g(c.p(), "row_id");
        Letter l = letters.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (l == null) return reply(false, "Letter request " + id + " was not found");
        if (!managerOf(l.emp).equals(c.emp())) return reply(false, "You are not the approving manager for this letter request");
        if (!l.status.equals("0")) return reply(false, "This letter request has already been " + (l.status.equals("1") ? "approved" : "rejected"));
        decideLetter(l, approve ? "1" : "2", approve ? "" : g(c.p(), "rejection_remarks"), nowSec());
        return ok("Letter request " + (approve ? "approved" : "rejected"));
    }

    // ------------------------------------------------------------------ notifications and feedback

    synchronized JsonObject notifications(Call c) {
        JsonArray list = new JsonArray();
        int unread = 0;
        List<Notice> mine = new ArrayList<>();
        for (Notice n : notices) if (n.to().equals(c.emp())) mine.add(n);
        mine.sort(Comparator.comparing(Notice::at).thenComparing(Notice::id).reversed());
        for (Notice n : mine) {
            boolean read = readNotices.contains(n.id());
            if (!read) unread++;
            list.add(obj("id", n.rowId(), "notification_id", n.id(), "custom_emp_code", n.to(), "date_time", n.at().format(DATE_TIME),
                    "title", n.title(), "message", n.message(), "notification_type", n.type(), "is_read", read ? "1" : "0"));
        }
        return obj(ok(list.size() == 0 ? "You have no notifications" : plural(unread, "unread notification")), "push_notifications", list);
    }

    synchronized JsonObject markNotificationsRead(Call c) {
        String ids = g(c.p(), "ids");
        if (ids.isEmpty()) return reply(false, "ids is required");
        int marked = 0;
        for (String id : ids.split(","))
            for (Notice n : notices)
                if (n.to().equals(c.emp()) && String.valueOf(n.id()).equals(id.trim()) && readNotices.add(n.id())) marked++;
        return ok(plural(marked, "notification") + " marked as read");
    }

    synchronized JsonObject feedback(Call c) {
        String subject = find(feedbackSubjects, null, g(c.p(), "userSubject")), message = g(c.p(), "template_message");
        if (subject == null) return reply(false, "Please choose a subject from the list");
        if (message.isEmpty()) return reply(false, "Please enter your comments");
        Feedback f = new Feedback(nextFeedback++, c.emp(), subject, message, nowSec(), takeFile(c, "uploadFile[]"));
        feedback.add(f);
        notify(managerOf(c.emp()), "7", f.id(), "New feedback: " + subject,
                name(c.emp()) + ": " + message + (f.file() == null ? "" : " [attachment: " + f.file().name() + "]"), f.at());
        return ok("Thank you, your feedback has been submitted");
    }

    // ------------------------------------------------------------------ carpool

    synchronized JsonObject carpoolSettings(Call c) {
        JsonArray tags = new JsonArray();
        for (JsonObject t : routeTags) tags.add(t.deepCopy());
        return obj(ok("Carpool settings loaded"), "route_tags", tags, "vehicle_type", vehicleTypes.deepCopy());
    }

    private JsonObject routeTag(String idOrName) {
        for (JsonObject t : routeTags) if (g(t, "id").equals(idOrName) || g(t, "tag_name").equalsIgnoreCase(idOrName)) return t;
        return null;
    }

    private JsonObject vehicle(String id) {
        for (JsonElement v : vehicleTypes) if (g(v.getAsJsonObject(), "id").equals(id)) return v.getAsJsonObject();
        return null;
    }

    synchronized JsonObject addRouteTag(Call c) {
        String name = g(c.p(), "tag_name");
        if (name.isEmpty()) return reply(false, "Please enter a route tag name");
        if (name.length() > 60) return reply(false, "Route tag names are limited to 60 characters");
        JsonObject tag = routeTag(name);
        boolean exists = tag != null && g(tag, "tag_name").equalsIgnoreCase(name);
        if (!exists) {
            int max = 0;
            for (JsonObject t : routeTags) max = Math.max(max, Integer.parseInt(g(t, "id")));
            routeTags.add(tag = obj("id", max + 1, "tag_name", name));
        }
        return obj(ok(exists ? "Route tag already exists" : "Route tag added"), "route_tags", tag.deepCopy());   // one object
    }

    /** route_tags as a JSON array, a JSON-array string or a comma list of known tag ids (or names). */
    private List<String> tagIds(JsonElement e) {
        List<String> raw = new ArrayList<>(), ids = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[")) e = JsonParser.parseString(s);
            else for (String part : s.split(",")) if (!part.isBlank()) raw.add(part.trim());
        }
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) raw.add(x.getAsString().trim());
        for (String r : raw) {
            JsonObject t = routeTag(r);
            if (t == null) throw ApiError.fail("Unknown route tag \"" + r + "\"");
            if (!ids.contains(g(t, "id"))) ids.add(g(t, "id"));
        }
        return ids;
    }

    synchronized JsonObject offerRide(Call c) {
        Ride r = new Ride();
        r.address = g(c.p(), "home_address");
        r.tripType = g(c.p(), "trip_type");
        r.vehicle = g(c.p(), "vehicle_type");
        JsonObject v = vehicle(r.vehicle);
        if (r.address.isEmpty()) return reply(false, "Please enter your address");
        if (r.tripType.isEmpty()) return reply(false, "Please choose a trip type");
        if (v == null) return reply(false, "Unknown vehicle type \"" + r.vehicle + "\"");
        int capacity = Integer.parseInt(g(v, "capacity"));
        try {
            r.limit = Integer.parseInt(g(c.p(), "passenger_limit"));
        } catch (NumberFormatException e) {
            return reply(false, "passenger_limit must be a number");
        }
        if (r.limit < 1 || r.limit > capacity) return reply(false, "A " + g(v, "vehicle_name") + " can take 1 to " + capacity + " passengers");
        if (g(c.p(), "start_date").isEmpty()) return reply(false, "Please select the ride dates");
        r.start = date(g(c.p(), "start_date"), "start_date", RIDE_DATE_IN, "05-Mar-2025");
        r.end = g(c.p(), "end_date").isEmpty() ? r.start : date(g(c.p(), "end_date"), "end_date", RIDE_DATE_IN, "05-Mar-2025");
        if (r.end.isBefore(r.start)) return reply(false, "The end date is before the start date");
        if (r.end.isBefore(LocalDate.now())) return reply(false, "The ride dates are in the past");
        r.time = g(c.p(), "time");
        r.dropTime = g(c.p(), "drop_time");
        if (clock(r.time) == null) return reply(false, "Please select a pick-up time");
        if (!r.dropTime.isEmpty() && clock(r.dropTime) == null) return reply(false, "Unreadable drop time \"" + r.dropTime + "\"");
        r.relax = flag(c.p(), "time_relaxation") ? "1" : "0";
        r.smoking = flag(c.p(), "smoking") ? "1" : "0";
        r.sameGender = flag(c.p(), "same_gander") ? "1" : "0";
        r.info = g(c.p(), "addition_info");
        r.tags = tagIds(c.p().get("route_tags"));
        r.emp = c.emp();
        r.id = nextRide++;
        rides.add(r);
        return ok("Your ride has been offered");
    }

    private JsonObject rideJson(Ride r) {
        JsonObject e = emp(r.emp), v = vehicle(r.vehicle);
        JsonArray tags = new JsonArray();
        for (String id : r.tags) tags.add(routeTag(id) == null ? id : g(routeTag(id), "tag_name"));
        return obj("id", r.id, "custom_emp_code", r.emp, "emp_name", name(r.emp), "position_title", g(e, "designation"),
                "personal_email", g(e, "personal_email"), "mobile", g(e, "mobile"), "user_image", g(e, "user_image"),
                "home_address", r.address, "trip_type", r.tripType, "vehicle_type", v == null ? r.vehicle : g(v, "vehicle_name"),
                "passenger_limit", r.limit, "available_limit", r.limit, "is_available", r.end.isBefore(LocalDate.now()) ? "0" : "1",
                "start_date", r.start.format(RIDE_DATE), "end_date", r.end.format(RIDE_DATE), "time", r.time,
                "drop_time", r.dropTime, "time_relaxation", r.relax, "smoking", r.smoking, "same_gander", r.sameGender,
                "addition_info", r.info, "route_tags", tags);
    }

    private static boolean near(String rideTime, String wanted, boolean relaxed) {
        LocalTime a = clock(rideTime), b = clock(wanted);
        if (b == null) return true;
        if (a == null) return false;
        long diff = Math.abs(Duration.between(a, b).toMinutes());
        return Math.min(diff, 1440 - diff) <= (relaxed ? 60 : 15);
    }

    /** Free-text address search: the ride's address or one of its route tag names contains the text. */
    private boolean matchesAddress(Ride r, String text) {
        if (r.address.toLowerCase(Locale.ROOT).contains(text)) return true;
        for (String id : r.tags) if (routeTag(id) != null && g(routeTag(id), "tag_name").toLowerCase(Locale.ROOT).contains(text)) return true;
        return false;
    }

    synchronized JsonObject availableRides(Call c) {
        String gender = g(emp(c.emp()), "gender");
        JsonObject p = c.p();
        // Every search: only current rides, and same-gender rides only for the same gender.
        Predicate<Ride> keep = r -> !r.end.isBefore(LocalDate.now())
                && (!r.sameGender.equals("1") || g(emp(r.emp), "gender").equalsIgnoreCase(gender));
        if (g(p, "search_type").equals("2")) {   // 1 = default list, 2 = filtered search (others' rides only)
            String tag = g(p, "home_address_tag_id"), address = g(p, "home_address").toLowerCase(Locale.ROOT);
            String trip = g(p, "trip_type"), time = g(p, "time"), drop = g(p, "drop_time"), s = g(p, "start_date"), e = g(p, "end_date");
            boolean relaxed = flag(p, "time_relaxation"), smoking = flag(p, "smoking"), same = flag(p, "same_gander");
            LocalDate from = s.isEmpty() ? (e.isEmpty() ? null : date(e, "end_date", RIDE_DATE_IN, "05-Mar-2025"))
                    : date(s, "start_date", RIDE_DATE_IN, "05-Mar-2025");
            LocalDate to = e.isEmpty() ? from : date(e, "end_date", RIDE_DATE_IN, "05-Mar-2025");
            keep = keep.and(r -> !r.emp.equals(c.emp()))
                    .and(r -> tag.isEmpty() ? address.isEmpty() || matchesAddress(r, address) : r.tags.contains(tag))
                    .and(r -> trip.isEmpty() || r.tripType.equalsIgnoreCase(trip))
                    .and(r -> from == null || (!r.start.isAfter(to) && !r.end.isBefore(from)))
                    .and(r -> near(r.time, time, relaxed || r.relax.equals("1")))
                    .and(r -> drop.isEmpty() || r.dropTime.isEmpty() || near(r.dropTime, drop, relaxed || r.relax.equals("1")))
                    .and(r -> smoking || r.smoking.equals("0"))
                    .and(r -> !same || g(emp(r.emp), "gender").equalsIgnoreCase(gender));
        }
        JsonArray list = new JsonArray();
        rides.stream().filter(keep).sorted(Comparator.comparing((Ride r) -> r.start).thenComparing(r -> r.id)).forEach(r -> list.add(rideJson(r)));
        return obj(ok(list.size() == 0 ? "No rides match your search" : plural(list.size(), "ride") + " found"), "availableRides", list);
    }

    synchronized JsonObject myRides(Call c) {
        JsonArray list = new JsonArray();
        rides.stream().filter(r -> r.emp.equals(c.emp())).sorted(Comparator.comparing((Ride r) -> r.id).reversed()).forEach(r -> list.add(rideJson(r)));
        return obj(ok(list.size() == 0 ? "You have not offered any rides" : plural(list.size(), "ride") + " offered"), "my_offers", list);
    }

    synchronized JsonObject deleteRide(Call c) {
        String id = g(c.p(), "offer_ride_id");
        Ride r = rides.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (r == null) return reply(false, "Ride " + id + " was not found");
        if (!r.emp.equals(c.emp())) return reply(false, "You can only delete your own rides");
        rides.remove(r);
        return ok("Your ride has been deleted");
    }
}
