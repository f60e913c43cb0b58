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
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

final class HrStore {

    /** One API call, after the HTTP layer has checked the keys and the session. */
    static final class Call {
        final JsonObject p;                     // JSON body, or the multipart text parts
        final List<Multipart.FilePart> files;   // multipart file parts (may be empty)
        final String emp;                       // emp_code of the session; null for login/forgot_password
        final String baseUrl;                   // e.g. http://10.0.2.2:8089, used for file_url

        Call(JsonObject p, List<Multipart.FilePart> files, String emp, String baseUrl) {
            this.p = p;
            this.files = files;
            this.emp = emp;
            this.baseUrl = baseUrl;
        }
    }

    static final class Upload { String id, name, type; byte[] data; }
    static final class Punch { LocalTime in, out; String inLat, inLong, outLat, outLong; }
    static final class Leave {
        int id; String emp, type, reason, remarks = "", mgr = "0", hr = "0"; LocalDate start, end;
        LocalDateTime applied, decided; Upload file;
        int days() { return (int) ChronoUnit.DAYS.between(start, end) + 1; }
    }
    static final class Letter {
        int id; String emp, subject, message, remarks = "", status = "0", hr = "0";
        LocalDateTime requested, decided; Upload file;
    }
    static final class Notice { int id; String to, type, rowId, title, message; LocalDateTime at; boolean read; }
    static final class Feedback { int id; String emp, subject, message; LocalDateTime at; Upload file; }
    static final class Ride {
        int id; String emp, address, tripType, vehicle, time, dropTime, relax, smoking, sameGender, info;
        int limit; LocalDate start, end; List<String> tags = new ArrayList<>();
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
    private final List<JsonObject> leaveTypes = new ArrayList<>();
    private final JsonObject leaveBalances;
    private final JsonArray letterTemplates, religions, feedbackSubjects, vehicleTypes;
    private final List<JsonObject> routeTags = new ArrayList<>();
    private final JsonObject version;
    private final LocalTime officeIn, officeOut;
    private final Set<DayOfWeek> workDays = EnumSet.noneOf(DayOfWeek.class);
    private final JsonObject colors;
    private final LocalDate attendanceFrom;
    private final Map<String, TreeMap<LocalDate, Punch>> punches = new HashMap<>();
    private final List<Leave> leaves = new ArrayList<>();
    private final List<Letter> letters = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Ride> rides = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private int nextLeave = 501, nextLetter = 701, nextNotice = 901, nextRide = 301, nextFeedback = 1101;

    HrStore(Path dataFile) throws IOException {
        JsonObject d = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now();
        version = d.getAsJsonObject("version").deepCopy();
        for (JsonElement e : d.getAsJsonArray("employees")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            employees.put(g(o, "emp_code"), o);
        }
        for (JsonElement e : d.getAsJsonArray("leave_types")) leaveTypes.add(e.getAsJsonObject());
        leaveBalances = d.has("leave_balances") ? d.getAsJsonObject("leave_balances") : new JsonObject();
        letterTemplates = d.getAsJsonArray("letter_templates");
        religions = d.getAsJsonArray("religions");
        feedbackSubjects = d.getAsJsonArray("feedback_subjects");
        vehicleTypes = d.getAsJsonArray("vehicle_types");
        for (JsonElement e : d.getAsJsonArray("route_tags")) routeTags.add(e.getAsJsonObject().deepCopy());

        JsonObject att = d.getAsJsonObject("attendance");
        officeIn = clock(g(att, "office_time_in"));
        officeOut = clock(g(att, "office_time_out"));
        for (JsonElement e : att.getAsJsonArray("working_days")) workDays.add(DayOfWeek.valueOf(e.getAsString()));
        colors = att.getAsJsonObject("colors");
        attendanceFrom = today.withDayOfMonth(1).minusMonths(att.get("months_back").getAsInt());

        for (JsonElement e : d.getAsJsonArray("leave_requests")) {
            JsonObject s = e.getAsJsonObject();
            Leave l = new Leave();
            l.id = nextLeave++;
            l.emp = g(s, "emp_code");
            l.type = g(s, "leave_type");
            l.start = today.plusDays(s.get("start_offset_days").getAsInt());
            l.end = today.plusDays(s.get("end_offset_days").getAsInt());
            l.applied = now.plusDays(s.get("applied_offset_days").getAsInt()).withNano(0);
            l.reason = g(s, "reason");
            leaves.add(l);
            notify(managerOf(l.emp), "4", l.id, "New leave request", leaveRequestText(l), l.applied);
            if (!g(s, "status").equals("0")) decideLeave(l, g(s, "status"), g(s, "remarks"), earliest(l.applied.plusDays(1), now));
        }
        for (JsonElement e : d.getAsJsonArray("letter_requests")) {
            JsonObject s = e.getAsJsonObject();
            Letter l = new Letter();
            l.id = nextLetter++;
            l.emp = g(s, "emp_code");
            l.subject = g(s, "subject");
            l.message = html(g(s, "message"));
            l.requested = now.plusDays(s.get("applied_offset_days").getAsInt()).withNano(0);
            letters.add(l);
            notify(managerOf(l.emp), "1", l.id, "New letter request", name(l.emp) + " requested a " + l.subject, l.requested);
            if (!g(s, "status").equals("0")) decideLetter(l, g(s, "status"), g(s, "remarks"), earliest(l.requested.plusDays(1), now));
        }
        for (JsonElement e : d.getAsJsonArray("rides")) {
            JsonObject s = e.getAsJsonObject();
            Ride r = new Ride();
            r.id = nextRide++;
            r.emp = g(s, "emp_code");
            r.address = g(s, "home_address");
            r.tripType = g(s, "trip_type");
            r.vehicle = g(s, "vehicle_type");
            r.limit = s.get("passenger_limit").getAsInt();
            r.start = today.plusDays(s.get("start_offset_days").getAsInt());
            r.end = today.plusDays(s.get("end_offset_days").getAsInt());
            r.time = g(s, "time");
            r.dropTime = g(s, "drop_time");
            r.relax = g(s, "time_relaxation");
            r.smoking = g(s, "smoking");
            r.sameGender = g(s, "same_gander");
            r.info = g(s, "addition_info");
            for (JsonElement t : s.getAsJsonArray("route_tags")) r.tags.add(t.getAsString());
            rides.add(r);
        }
        // Past working days get punches from the pattern, shifted per employee; approved leave days stay empty.
        JsonArray pattern = att.getAsJsonArray("pattern");
        int shift = 0;
        for (String emp : employees.keySet()) {
            TreeMap<LocalDate, Punch> map = new TreeMap<>();
            punches.put(emp, map);
            int i = shift;
            shift += 3;
            for (LocalDate day = attendanceFrom; day.isBefore(today); day = day.plusDays(1)) {
                if (!workDays.contains(day.getDayOfWeek()) || approvedLeaveOn(emp, day) != null) continue;
                JsonObject entry = pattern.get(i++ % pattern.size()).getAsJsonObject();
                if (entry.has("absent") && entry.get("absent").getAsBoolean()) continue;
                Punch pu = new Punch();
                pu.in = clock(g(entry, "in"));
                pu.out = clock(g(entry, "out"));
                map.put(day, pu);
            }
        }
    }

    // ------------------------------------------------------------------ sessions and helpers

    synchronized String sessionEmp(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized Upload upload(String id) {
        return uploads.get(id);
    }

    static JsonObject reply(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message) { return reply(true, message); }

    /** String value of a key: "" when absent or null; numbers and booleans as their text. */
    static String g(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static String plural(int n, String word) { return n + " " + word + (n == 1 ? "" : "s"); }

    private static LocalDateTime earliest(LocalDateTime a, LocalDateTime b) { return a.isBefore(b) ? a : b; }

    private static LocalDateTime nowSec() { return LocalDateTime.now().withNano(0); }

    private static String hex(int bytes, SecureRandom r) {
        byte[] b = new byte[bytes];
        r.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Parses "9:05 pm", "09:05 PM", "9:05PM" or "21:05"; null when empty or unreadable. */
    static LocalTime clock(String s) {
        String t = s == null ? "" : s.trim().toUpperCase(Locale.US).replaceAll("\\s+", " ");
        if (t.isEmpty()) return null;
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

    private static LocalDate ymd(String value, String key) {
        try {
            return LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw ApiError.fail(key + " must be a date in yyyy-MM-dd format (got \"" + value + "\")");
        }
    }

    private static LocalDate rideDate(String value, String key) {
        try {
            return LocalDate.parse(value, RIDE_DATE_IN);
        } catch (DateTimeParseException e) {
            throw ApiError.fail(key + " must be a date like 05-Mar-2025 (got \"" + value + "\")");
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

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) if (e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private JsonObject emp(String code) { return employees.get(code); }

    private String name(String code) {
        JsonObject e = emp(code);
        return e == null ? code : (g(e, "first_name") + " " + g(e, "last_name")).trim();
    }

    private String managerOf(String code) { return g(emp(code), "manager"); }

    private String fileUrl(Call c, Upload u) {
        if (u == null) return "";
        return c.baseUrl + "/files/" + u.id + "/" + URLEncoder.encode(u.name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Takes the optional single file part, which must use the part name the app sends for this call. */
    private Upload takeFile(Call c, String field) {
        if (c.files.isEmpty()) return null;
        if (c.files.size() > 1) throw ApiError.fail("Only one file may be attached");
        Multipart.FilePart f = c.files.get(0);
        if (!f.field.equals(field))
            throw ApiError.fail("The file part must be named \"" + field + "\" (received \"" + f.field + "\")");
        if (f.data.length > MAX_FILE) throw new ApiError(413, "File too large (max 4 MB)");
        if (f.filename.isEmpty()) throw ApiError.fail("The file part has no file name");
        Upload u = new Upload();
        u.id = hex(8, random);
        u.name = f.filename;
        u.type = f.contentType;
        u.data = f.data;
        uploads.put(u.id, u);
        return u;
    }

    private void notify(String to, String type, int rowId, String title, String message, LocalDateTime at) {
        if (to == null || !employees.containsKey(to)) return;
        Notice n = new Notice();
        n.id = nextNotice++;
        n.to = to;
        n.type = type;
        n.rowId = String.valueOf(rowId);
        n.title = title;
        n.message = message;
        n.at = at;
        notices.add(n);
        String device = deviceTokens.get(to);
        if (device != null) System.err.println("[hr-stub] push to " + to + " (device " + device + "): " + title);
    }

    // ------------------------------------------------------------------ login, config, profile

    synchronized JsonObject login(Call c) {
        String id = g(c.p, "login_identity"), pw = g(c.p, "login_password");
        if (id.isEmpty() || pw.isEmpty()) return reply(false, "Please enter your e-mail and password");
        JsonObject e = findByIdentity(id);
        if (e == null || !g(e, "password").equals(pw)) return reply(false, "Invalid e-mail or password");
        String code = g(e, "emp_code");
        String token = hex(24, random);
        sessions.put(token, code);
        if (!g(c.p, "device_gsm").isEmpty()) deviceTokens.put(code, g(c.p, "device_gsm"));
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");   // the login reply alone uses the string "success"
        out.addProperty("message", "Welcome, " + name(code));
        for (Map.Entry<String, JsonElement> m : profile(e).entrySet()) out.add(m.getKey(), m.getValue());
        out.addProperty("access_token", token);
        out.add("group", e.has("group") ? e.get("group").deepCopy() : new JsonObject());
        out.add("roles", e.has("roles") ? e.get("roles").deepCopy() : new JsonObject());
        return out;
    }

    private JsonObject findByIdentity(String id) {
        for (JsonObject e : employees.values())
            if (g(e, "user_email").equalsIgnoreCase(id) || g(e, "emp_code").equalsIgnoreCase(id)
                    || g(e, "user_name").equalsIgnoreCase(id)) return e;
        return null;
    }

    synchronized JsonObject forgotPassword(Call c) {
        String id = g(c.p, "forgot_password_identity");
        if (id.isEmpty()) return reply(false, "Please enter your e-mail address");
        JsonObject e = findByIdentity(id);
        if (e == null) return reply(false, "No account found for " + id);
        return ok("Password reset instructions have been sent to " + g(e, "user_email"));
    }

    synchronized JsonObject updateToken(Call c) {
        String gsm = g(c.p, "device_gsm");
        if (gsm.isEmpty()) return reply(false, "device_gsm is required");
        deviceTokens.put(c.emp, gsm);
        return ok("Device token updated");
    }

    private JsonObject profile(JsonObject e) {
        JsonObject o = new JsonObject();
        for (String k : PROFILE_KEYS) o.addProperty(k, g(e, k));
        return o;
    }

    synchronized JsonObject config(Call c) {
        JsonObject out = ok("Configuration loaded");
        JsonArray balances = balances(c.emp);
        out.add("leaveBalance", balances);
        out.add("leaveTypes", balances.deepCopy());
        out.add("letterTemplates", letterTemplates.deepCopy());
        JsonArray rel = new JsonArray();
        for (JsonElement r : religions) {
            JsonObject o = new JsonObject();
            o.addProperty("title", r.getAsString());
            rel.add(o);
        }
        out.add("religion", rel);
        out.add("hrisRequestSubjects", feedbackSubjects.deepCopy());
        out.addProperty("badge", String.valueOf(notices.stream().filter(n -> n.to.equals(c.emp) && !n.read).count()));
        JsonObject v = version.deepCopy();
        v.addProperty("id", 1);
        out.add("version", v);
        out.addProperty("id", 1);
        return out;
    }

    synchronized JsonObject profileDetails(Call c) {
        JsonObject out = ok("Profile details loaded");
        out.add("personal_information", profile(emp(c.emp)));
        return out;
    }

    synchronized JsonObject updateProfile(Call c) {
        String address = g(c.p, "residence_address"), marital = g(c.p, "marital_status");
        String religion = g(c.p, "religion"), mobile = g(c.p, "mobile");
        if (address.isEmpty()) return reply(false, "Please enter your residence address");
        if (marital.isEmpty()) return reply(false, "Please select your marital status");
        if (!contains(religions, religion)) return reply(false, "Unknown religion \"" + religion + "\"");
        if (!mobile.matches("\\+?[0-9][0-9 -]{6,18}")) return reply(false, "Please enter a valid mobile number");
        JsonObject e = emp(c.emp);
        e.addProperty("residence_address", address);
        e.addProperty("marital_status", marital);
        e.addProperty("religion", religion);
        e.addProperty("mobile", mobile);
        return ok("Profile updated successfully");
    }

    // ------------------------------------------------------------------ attendance

    private static final class MonthView { JsonArray rows = new JsonArray(); int present, absent, late, lossMinutes; }

    private JsonObject dayRow(String emp, LocalDate day, MonthView v) {
        LocalDate today = LocalDate.now();
        Punch pu = punches.get(emp).get(day);
        boolean work = workDays.contains(day.getDayOfWeek());
        String title;
        if (pu != null) {
            boolean late = pu.in.isAfter(officeIn);
            title = late ? "Late" : "Present";
            v.present++;
            if (late) v.late++;
            int loss = late ? (int) Duration.between(officeIn, pu.in).toMinutes() : 0;
            if (pu.out != null && pu.out.isBefore(officeOut)) loss += (int) Duration.between(pu.out, officeOut).toMinutes();
            v.lossMinutes += loss;
        } else if (approvedLeaveOn(emp, day) != null) {
            title = "Leave";
        } else if (day.isBefore(attendanceFrom)) {
            return null;   // before the stand-in's attendance history
        } else if (day.equals(today)) {
            title = "Not Marked";
        } else if (!work) {
            title = "Weekend";
        } else {
            title = "Absent";
            v.absent++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", emp + "-" + day.toString().replace("-", ""));
        o.addProperty("work_date", day.toString());
        o.addProperty("day", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
        o.addProperty("monthName", day.getMonth().getDisplayName(TextStyle.FULL, Locale.US));
        o.addProperty("title", title);
        o.addProperty("borderColor", colors.has(title) ? g(colors, title) : "#9E9E9E");
        o.addProperty("time_in", pu == null ? "" : fmt(pu.in));
        o.addProperty("time_out", pu == null ? "" : fmt(pu.out));
        o.addProperty("actual_time_in", work ? fmt(officeIn) : "");
        o.addProperty("actual_time_out", work ? fmt(officeOut) : "");
        return o;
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

    /** "March" (this year), "2025-03-05", "2025-03" or "March 2025". */
    private static YearMonth parseMonth(String s) {
        int year = LocalDate.now().getYear();
        try {
            if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return YearMonth.from(LocalDate.parse(s));
            if (s.matches("\\d{4}-\\d{1,2}")) return YearMonth.parse(s);
            DateTimeFormatter f = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("MMMM").toFormatter(Locale.US);
            String[] parts = s.split("\\s+");
            int y = parts.length == 2 ? Integer.parseInt(parts[1]) : year;
            return YearMonth.of(y, f.parse(parts[0]).get(java.time.temporal.ChronoField.MONTH_OF_YEAR));
        } catch (RuntimeException e) {
            return null;
        }
    }

    synchronized JsonObject attendance(Call c) {
        String requested = g(c.p, "calendar_month");
        YearMonth ym = requested.isEmpty() ? YearMonth.now() : parseMonth(requested);
        MonthView v = ym == null ? new MonthView() : month(c.emp, ym);
        JsonObject out = ym == null
                ? reply(false, "calendar_month must be a month name (e.g. March) or a date yyyy-MM-dd")
                : ok(v.rows.size() == 0 ? "No attendance records for this month" : "Attendance loaded");
        out.addProperty("presents", String.valueOf(v.present));
        out.addProperty("absents", String.valueOf(v.absent));
        out.addProperty("late_arrivals", String.valueOf(v.late));
        out.addProperty("monthName", ym == null ? "" : ym.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + ym.getYear());
        JsonObject data = new JsonObject();
        data.add("attendance", v.rows);
        data.addProperty("total_time_loss", loss(v.lossMinutes));
        out.add("data", data);
        return out;
    }

    synchronized JsonObject markAttendance(Call c) {
        double lat, lon;
        try {
            lat = Double.parseDouble(g(c.p, "lat"));
            lon = Double.parseDouble(g(c.p, "long"));
        } catch (NumberFormatException e) {
            return reply(false, "Your location (lat/long) is required to mark attendance");
        }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) return reply(false, "Invalid location");
        LocalDate today = LocalDate.now();
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        TreeMap<LocalDate, Punch> map = punches.get(c.emp);
        Punch pu = map.get(today);
        String message;
        if (pu == null) {
            pu = new Punch();
            pu.in = now;
            pu.inLat = g(c.p, "lat");
            pu.inLong = g(c.p, "long");
            map.put(today, pu);
            message = "Time in marked at " + fmt(now);
        } else {
            pu.out = now;
            pu.outLat = g(c.p, "lat");
            pu.outLong = g(c.p, "long");
            message = "Time out marked at " + fmt(now);
        }
        System.err.println("[hr-stub] attendance " + c.emp + " " + today + " " + fmt(now) + " at " + lat + "," + lon);
        MonthView v = month(c.emp, YearMonth.from(today));
        JsonObject data = new JsonObject();
        data.add("attendance", dayRow(c.emp, today, new MonthView()));
        data.addProperty("totalAbsent", v.absent);
        data.addProperty("totalLateArrival", v.late);
        data.addProperty("totalPresent", v.present);
        data.addProperty("total_time_loss", loss(v.lossMinutes));
        data.addProperty("total_time_loss2", v.lossMinutes);
        JsonObject out = ok(message);
        out.add("data", data);
        out.addProperty("rowsAffected", 1);
        return out;
    }

    // ------------------------------------------------------------------ leaves

    private JsonObject leaveType(String idOrName) {
        for (JsonObject t : leaveTypes)
            if (g(t, "id").equals(idOrName) || g(t, "Leave_Name").equalsIgnoreCase(idOrName)) return t;
        return null;
    }

    private Leave approvedLeaveOn(String emp, LocalDate day) {
        for (Leave l : leaves)
            if (l.emp.equals(emp) && l.mgr.equals("1") && !day.isBefore(l.start) && !day.isAfter(l.end)) return l;
        return null;
    }

    private JsonObject balance(String emp, JsonObject type) {
        String id = g(type, "id");
        JsonObject seed = leaveBalances.has(emp) && leaveBalances.getAsJsonObject(emp).has(id)
                ? leaveBalances.getAsJsonObject(emp).getAsJsonObject(id) : new JsonObject();
        int quota = seed.has("quota") ? seed.get("quota").getAsInt() : type.get("quota").getAsInt();
        int availed = seed.has("availed") ? seed.get("availed").getAsInt() : 0;
        int pending = 0, year = LocalDate.now().getYear();
        for (Leave l : leaves) {
            if (!l.emp.equals(emp) || !l.type.equals(id) || l.start.getYear() != year) continue;
            if (l.mgr.equals("1")) availed += l.days();
            else if (l.mgr.equals("0")) pending += l.days();
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("availed", String.valueOf(availed));
        for (String k : new String[]{"Calender_Type", "Leave_Carry", "leave_code", "Leave_Name", "Leaves_Stretch"})
            o.addProperty(k, g(type, k));
        o.addProperty("No_Of_Leaves", String.valueOf(quota));
        o.addProperty("Paid_Leaves", g(type, "Paid_Leaves"));
        o.addProperty("quota", String.valueOf(quota));
        o.addProperty("remaining", String.valueOf(Math.max(0, quota - availed - pending)));
        return o;
    }

    private JsonArray balances(String emp) {
        JsonArray a = new JsonArray();
        for (JsonObject t : leaveTypes) a.add(balance(emp, t));
        return a;
    }

    private String leaveRequestText(Leave l) {
        return name(l.emp) + " applied for " + g(leaveType(l.type), "Leave_Name") + " (" + plural(l.days(), "day")
                + ") from " + l.start + " to " + l.end;
    }

    private void decideLeave(Leave l, String status, String remarks, LocalDateTime at) {
        l.mgr = status;
        l.hr = status;   // no HR desk in the stand-in: HR follows the manager's decision
        l.decided = at;
        l.remarks = status.equals("2") ? (remarks.isEmpty() ? "Rejected" : remarks) : remarks;
        boolean approved = status.equals("1");
        notify(l.emp, approved ? "5" : "6", l.id, approved ? "Leave approved" : "Leave rejected",
                "Your " + g(leaveType(l.type), "Leave_Name") + " from " + l.start + " to " + l.end + " was "
                        + (approved ? "approved" : "rejected") + " by " + name(managerOf(l.emp)), at);
    }

    synchronized JsonObject applyLeave(Call c) {
        try {
            JsonObject type = leaveType(g(c.p, "leavetype"));
            if (type == null) throw ApiError.fail("Unknown leave type \"" + g(c.p, "leavetype") + "\"");
            LocalDate start = ymd(g(c.p, "startdate"), "startdate"), end = ymd(g(c.p, "enddate"), "enddate");
            if (end.isBefore(start)) throw ApiError.fail("The end date is before the start date");
            String reason = g(c.p, "reason");
            if (reason.isEmpty()) throw ApiError.fail("Please enter a reason for the leave");
            for (Leave l : leaves)
                if (l.emp.equals(c.emp) && !l.mgr.equals("2") && !l.start.isAfter(end) && !l.end.isBefore(start))
                    throw ApiError.fail("You already have a leave request from " + l.start + " to " + l.end);
            Leave l = new Leave();
            l.start = start;
            l.end = end;
            int remaining = Integer.parseInt(g(balance(c.emp, type), "remaining"));
            if (l.days() > remaining)
                throw ApiError.fail("Insufficient " + g(type, "Leave_Name") + " balance: " + plural(remaining, "day") + " remaining");
            Upload file = takeFile(c, "files");
            if (type.has("attachment_required") && type.get("attachment_required").getAsBoolean() && file == null)
                throw ApiError.fail(g(type, "Leave_Name") + " needs a supporting document");
            l.id = nextLeave++;
            l.emp = c.emp;
            l.type = g(type, "id");
            l.reason = reason;
            l.file = file;
            l.applied = nowSec();
            leaves.add(l);
            notify(managerOf(c.emp), "4", l.id, "New leave request", leaveRequestText(l), l.applied);
            JsonObject out = ok("Your leave request has been submitted (" + plural(l.days(), "day") + ")");
            out.add("leaveBalance", balances(c.emp));
            return out;
        } catch (ApiError e) {
            if (e.code != 200) throw e;
            JsonObject out = reply(false, e.getMessage());
            out.add("leaveBalance", balances(c.emp));
            return out;
        }
    }

    synchronized JsonObject myLeaves(Call c) {
        JsonArray list = new JsonArray();
        leaves.stream().filter(l -> l.emp.equals(c.emp)).sorted(Comparator.comparing((Leave l) -> l.applied).reversed())
                .forEach(l -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("leave_id", String.valueOf(l.id));
                    o.addProperty("custom_emp_code", l.emp);
                    o.addProperty("EmployeeName", name(l.emp));
                    o.addProperty("leaveAppliedBy", name(l.emp));
                    o.addProperty("leaveApplyDate", l.applied.toLocalDate().toString());
                    o.addProperty("LeaveName", g(leaveType(l.type), "Leave_Name"));
                    o.addProperty("leaveStartDate", l.start.toString());
                    o.addProperty("leaveEndDate", l.end.toString());
                    o.addProperty("leaveYear", String.valueOf(l.start.getYear()));
                    o.addProperty("NoOfLeaves", String.valueOf(l.days()));
                    o.addProperty("leaveReason", l.reason);
                    o.addProperty("attachment", l.file == null ? "" : l.file.name);
                    o.addProperty("file_url", fileUrl(c, l.file));
                    o.addProperty("mangerStatus", l.mgr);
                    o.addProperty("HrStatus", l.hr);
                    o.addProperty("rejectionRemarks", l.remarks);
                    list.add(o);
                });
        JsonObject out = ok(list.size() == 0 ? "You have not applied for any leave yet" : plural(list.size(), "leave request"));
        out.add("my_leaves_data", list);
        out.addProperty("total_rows", String.valueOf(list.size()));
        return out;
    }

    private JsonArray managerLeaves(Call c, String status) {
        JsonArray a = new JsonArray();
        leaves.stream().filter(l -> managerOf(l.emp).equals(c.emp) && l.mgr.equals(status))
                .sorted(Comparator.comparing((Leave l) -> l.applied).reversed()).forEach(l -> {
                    JsonObject e = emp(l.emp), o = new JsonObject();
                    o.addProperty("apply_leave_id", String.valueOf(l.id));
                    o.addProperty("Attachment", l.file == null ? "" : l.file.name);
                    o.addProperty("file_url", fileUrl(c, l.file));
                    o.addProperty("availedStretch", String.valueOf(l.days()));
                    o.addProperty("created_date", l.applied.format(DATE_TIME));
                    o.addProperty("custom_emp_code", l.emp);
                    o.addProperty("designation", g(e, "designation"));
                    o.addProperty("emp_id", g(e, "emp_id"));
                    o.addProperty("emp_image", g(e, "user_image"));
                    o.addProperty("employeeName", name(l.emp));
                    o.addProperty("start_date", l.start.toString());
                    o.addProperty("end_date", l.end.toString());
                    o.addProperty("LeaveName", g(leaveType(l.type), "Leave_Name"));
                    o.addProperty("leave_reason", l.reason);
                    o.addProperty("remarks", l.remarks);
                    o.addProperty("status", l.mgr);
                    a.add(o);
                });
        return a;
    }

    synchronized JsonObject managerLeaveRequests(Call c) {
        JsonArray pending = managerLeaves(c, "0");
        JsonObject out = ok(pending.size() == 0 ? "No pending leave requests" : plural(pending.size(), "pending leave request"));
        out.add("pending_request", pending);
        out.add("approved_request", managerLeaves(c, "1"));
        out.add("rejected_request", managerLeaves(c, "2"));
        return out;
    }

    synchronized JsonObject decideLeave(Call c, boolean approve) {
        String id = g(c.p, "apply_leave_id");
        Leave l = leaves.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (l == null) return reply(false, "Leave request " + id + " was not found");
        if (!managerOf(l.emp).equals(c.emp)) return reply(false, "You are not the approving manager for this leave request");
        if (!l.mgr.equals("0")) return reply(false, "This leave request has already been " + (l.mgr.equals("1") ? "approved" : "rejected"));
        decideLeave(l, approve ? "1" : "2", approve ? "" : g(c.p, "rejection_remarks"), nowSec());
        return ok("Leave request " + (approve ? "approved" : "rejected"));
    }

    // ------------------------------------------------------------------ letters

    private void decideLetter(Letter l, String status, String remarks, LocalDateTime at) {
        l.status = status;
        l.hr = status;   // HR follows the manager's decision
        l.decided = at;
        l.remarks = status.equals("2") ? (remarks.isEmpty() ? "Rejected" : remarks) : remarks;
        boolean approved = status.equals("1");
        notify(l.emp, approved ? "2" : "3", l.id, approved ? "Letter request approved" : "Letter request rejected",
                "Your request for a " + l.subject + " was " + (approved ? "approved" : "rejected"), at);
    }

    synchronized JsonObject applyLetter(Call c) {
        String subject = g(c.p, "LetterSubject"), message = g(c.p, "LetterMessage");
        String known = null;
        for (JsonElement t : letterTemplates)
            if (g(t.getAsJsonObject(), "title").equalsIgnoreCase(subject)) known = g(t.getAsJsonObject(), "title");
        if (known == null) return reply(false, "Unknown letter type \"" + subject + "\"");
        if (message.isEmpty()) return reply(false, "Please enter a message");
        Letter l = new Letter();
        l.file = takeFile(c, "uploadFile");
        l.id = nextLetter++;
        l.emp = c.emp;
        l.subject = known;
        l.message = html(message);
        l.requested = nowSec();
        letters.add(l);
        notify(managerOf(c.emp), "1", l.id, "New letter request", name(c.emp) + " requested a " + known, l.requested);
        return ok("Your letter request has been submitted");
    }

    synchronized JsonObject myLetters(Call c) {
        JsonArray list = new JsonArray();
        letters.stream().filter(l -> l.emp.equals(c.emp)).sorted(Comparator.comparing((Letter l) -> l.requested).reversed())
                .forEach(l -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(l.id));
                    o.addProperty("applyLetterDate", l.requested.toLocalDate().toString());
                    o.addProperty("request_date", l.requested.format(DATE_TIME));
                    o.addProperty("requestor_emp_code", l.emp);
                    o.addProperty("empName", name(l.emp));
                    o.addProperty("request_subject", l.subject);
                    o.addProperty("message", l.message);
                    o.addProperty("attachment", l.file == null ? "" : l.file.name);
                    o.addProperty("file_url", fileUrl(c, l.file));
                    o.addProperty("status", l.status);
                    o.addProperty("hr_status", l.hr);
                    o.addProperty("remarks", l.remarks);
                    list.add(o);
                });
        JsonObject out = ok(list.size() == 0 ? "You have not requested any letters yet" : plural(list.size(), "letter request"));
        out.add("my_letter_request_data", list);
        out.addProperty("total_rows", String.valueOf(list.size()));
        return out;
    }

    /** A list of the manager's letters with this status, or (when there are none) a String message. */
    private JsonElement managerLetters(Call c, String status, String none) {
        JsonArray a = new JsonArray();
        letters.stream().filter(l -> managerOf(l.emp).equals(c.emp) && l.status.equals(status))
                .sorted(Comparator.comparing((Letter l) -> l.requested).reversed()).forEach(l -> {
                    JsonObject e = emp(l.emp), o = new JsonObject();
                    String decided = l.decided == null ? "" : l.decided.format(DATE_TIME);
                    o.addProperty("id", String.valueOf(l.id));
                    o.addProperty("request_date", l.requested.format(DATE_TIME));
                    o.addProperty("request_by", name(l.emp));
                    o.addProperty("requestor_emp_code", l.emp);
                    o.addProperty("empName", name(l.emp));
                    o.addProperty("designation", g(e, "designation"));
                    o.addProperty("emp_image", g(e, "user_image"));
                    o.addProperty("request_subject", l.subject);
                    o.addProperty("message", l.message);
                    o.addProperty("attachment", l.file == null ? "" : l.file.name);
                    o.addProperty("file_url", fileUrl(c, l.file));
                    o.addProperty("status", l.status);
                    o.addProperty("hr_status", l.hr);
                    o.addProperty("approved_date_manger", decided);
                    o.addProperty("approved_date_hr", decided);
                    o.addProperty("remarks", l.remarks);
                    a.add(o);
                });
        return a.size() == 0 ? new JsonPrimitive(none) : a;
    }

    synchronized JsonObject managerLetterRequests(Call c) {
        JsonElement pending = managerLetters(c, "0", "No pending letter requests");
        JsonObject out = ok(pending.isJsonArray() ? plural(pending.getAsJsonArray().size(), "pending letter request") : pending.getAsString());
        out.add("manager_pending_data", pending);
        out.add("manager_approved_data", managerLetters(c, "1", "No approved or rejected letter requests"));
        out.add("manager_reject_data", managerLetters(c, "2", "No rejected letter requests"));
        return out;
    }

    synchronized JsonObject decideLetter(Call c, boolean approve) {
        String id = g(c.p, "row_id");
        Letter l = letters.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (l == null) return reply(false, "Letter request " + id + " was not found");
        if (!managerOf(l.emp).equals(c.emp)) return reply(false, "You are not the approving manager for this letter request");
        if (!l.status.equals("0")) return reply(false, "This letter request has already been " + (l.status.equals("1") ? "approved" : "rejected"));
        decideLetter(l, approve ? "1" : "2", approve ? "" : g(c.p, "rejection_remarks"), nowSec());
        return ok("Letter request " + (approve ? "approved" : "rejected"));
    }

    // ------------------------------------------------------------------ notifications and feedback

    synchronized JsonObject notifications(Call c) {
        JsonArray list = new JsonArray();
        int unread = 0;
        List<Notice> mine = new ArrayList<>();
        for (Notice n : notices) if (n.to.equals(c.emp)) mine.add(n);
        mine.sort(Comparator.comparing((Notice n) -> n.at).thenComparing(n -> n.id).reversed());
        for (Notice n : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.rowId);
            o.addProperty("notification_id", String.valueOf(n.id));
            o.addProperty("custom_emp_code", n.to);
            o.addProperty("date_time", n.at.format(DATE_TIME));
            o.addProperty("title", n.title);
            o.addProperty("message", n.message);
            o.addProperty("notification_type", n.type);
            o.addProperty("is_read", n.read ? "1" : "0");
            if (!n.read) unread++;
            list.add(o);
        }
        JsonObject out = ok(list.size() == 0 ? "You have no notifications" : plural(unread, "unread notification"));
        out.add("push_notifications", list);
        return out;
    }

    synchronized JsonObject markNotificationsRead(Call c) {
        String ids = g(c.p, "ids");
        if (ids.isEmpty()) return reply(false, "ids is required");
        int marked = 0;
        for (String id : ids.split("\\s*,\\s*"))
            for (Notice n : notices)
                if (n.to.equals(c.emp) && String.valueOf(n.id).equals(id.trim()) && !n.read) {
                    n.read = true;
                    marked++;
                }
        return ok(plural(marked, "notification") + " marked as read");
    }

    synchronized JsonObject feedback(Call c) {
        String subject = g(c.p, "userSubject"), message = g(c.p, "template_message");
        if (!contains(feedbackSubjects, subject)) return reply(false, "Please choose a subject from the list");
        if (message.isEmpty()) return reply(false, "Please enter your comments");
        Feedback f = new Feedback();
        f.file = takeFile(c, "uploadFile[]");
        f.id = nextFeedback++;
        f.emp = c.emp;
        f.subject = subject;
        f.message = message;
        f.at = nowSec();
        feedback.add(f);
        notify(managerOf(c.emp), "7", f.id, "New feedback: " + subject,
                name(c.emp) + ": " + message + (f.file == null ? "" : " [attachment: " + f.file.name + "]"), f.at);
        return ok("Thank you, your feedback has been submitted");
    }

    // ------------------------------------------------------------------ carpool

    synchronized JsonObject carpoolSettings(Call c) {
        JsonObject out = ok("Carpool settings loaded");
        JsonArray tags = new JsonArray();
        for (JsonObject t : routeTags) tags.add(t.deepCopy());
        out.add("route_tags", tags);
        out.add("vehicle_type", vehicleTypes.deepCopy());
        return out;
    }

    private JsonObject routeTag(String idOrName) {
        for (JsonObject t : routeTags)
            if (g(t, "id").equals(idOrName) || g(t, "tag_name").equalsIgnoreCase(idOrName)) return t;
        return null;
    }

    private JsonObject vehicle(String id) {
        for (JsonElement v : vehicleTypes) if (g(v.getAsJsonObject(), "id").equals(id)) return v.getAsJsonObject();
        return null;
    }

    synchronized JsonObject addRouteTag(Call c) {
        String name = g(c.p, "tag_name");
        if (name.isEmpty()) return reply(false, "Please enter a route tag name");
        if (name.length() > 60) return reply(false, "Route tag names are limited to 60 characters");
        JsonObject tag = routeTag(name);
        boolean exists = tag != null && g(tag, "tag_name").equalsIgnoreCase(name);
        if (!exists) {
            int max = 0;
            for (JsonObject t : routeTags) max = Math.max(max, Integer.parseInt(g(t, "id")));
            tag = new JsonObject();
            tag.addProperty("id", String.valueOf(max + 1));
            tag.addProperty("tag_name", name);
            routeTags.add(tag);
        }
        JsonObject out = ok(exists ? "Route tag already exists" : "Route tag added");
        out.add("route_tags", tag.deepCopy());   // a single object, not an array
        return out;
    }

    /** route_tags as a JSON array, a JSON-array string or a comma list; ids (or names) of known tags. */
    private List<String> tagIds(JsonElement e) {
        List<String> raw = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[")) e = JsonParser.parseString(s);
            else for (String part : s.split(",")) if (!part.isBlank()) raw.add(part.trim());
        }
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) raw.add(x.getAsString().trim());
        List<String> ids = new ArrayList<>();
        for (String r : raw) {
            JsonObject t = routeTag(r);
            if (t == null) throw ApiError.fail("Unknown route tag \"" + r + "\"");
            if (!ids.contains(g(t, "id"))) ids.add(g(t, "id"));
        }
        return ids;
    }

    synchronized JsonObject offerRide(Call c) {
        Ride r = new Ride();
        r.address = g(c.p, "home_address");
        r.tripType = g(c.p, "trip_type");
        r.vehicle = g(c.p, "vehicle_type");
        JsonObject v = vehicle(r.vehicle);
        if (r.address.isEmpty()) return reply(false, "Please enter your address");
        if (r.tripType.isEmpty()) return reply(false, "Please choose a trip type");
        if (v == null) return reply(false, "Unknown vehicle type \"" + r.vehicle + "\"");
        int capacity = Integer.parseInt(g(v, "capacity"));
        try {
            r.limit = Integer.parseInt(g(c.p, "passenger_limit"));
        } catch (NumberFormatException e) {
            return reply(false, "passenger_limit must be a number");
        }
        if (r.limit < 1 || r.limit > capacity)
            return reply(false, "A " + g(v, "vehicle_name") + " can take 1 to " + capacity + " passengers");
        if (g(c.p, "start_date").isEmpty()) return reply(false, "Please select the ride dates");
        r.start = rideDate(g(c.p, "start_date"), "start_date");
        r.end = g(c.p, "end_date").isEmpty() ? r.start : rideDate(g(c.p, "end_date"), "end_date");
        if (r.end.isBefore(r.start)) return reply(false, "The end date is before the start date");
        if (r.end.isBefore(LocalDate.now())) return reply(false, "The ride dates are in the past");
        r.time = g(c.p, "time");
        r.dropTime = g(c.p, "drop_time");
        if (clock(r.time) == null) return reply(false, "Please select a pick-up time");
        if (!r.dropTime.isEmpty() && clock(r.dropTime) == null) return reply(false, "Unreadable drop time \"" + r.dropTime + "\"");
        r.relax = flag(c.p, "time_relaxation") ? "1" : "0";
        r.smoking = flag(c.p, "smoking") ? "1" : "0";
        r.sameGender = flag(c.p, "same_gander") ? "1" : "0";
        r.info = g(c.p, "addition_info");
        r.tags = tagIds(c.p.get("route_tags"));
        r.emp = c.emp;
        r.id = nextRide++;
        rides.add(r);
        return ok("Your ride has been offered");
    }

    private JsonObject rideJson(Ride r) {
        JsonObject e = emp(r.emp), o = new JsonObject();
        JsonObject v = vehicle(r.vehicle);
        o.addProperty("id", String.valueOf(r.id));
        o.addProperty("custom_emp_code", r.emp);
        o.addProperty("emp_name", name(r.emp));
        o.addProperty("position_title", g(e, "designation"));
        o.addProperty("personal_email", g(e, "personal_email"));
        o.addProperty("mobile", g(e, "mobile"));
        o.addProperty("user_image", g(e, "user_image"));
        o.addProperty("home_address", r.address);
        o.addProperty("trip_type", r.tripType);
        o.addProperty("vehicle_type", v == null ? r.vehicle : g(v, "vehicle_name"));
        o.addProperty("passenger_limit", String.valueOf(r.limit));
        o.addProperty("available_limit", String.valueOf(r.limit));
        o.addProperty("is_available", r.end.isBefore(LocalDate.now()) ? "0" : "1");
        o.addProperty("start_date", r.start.format(RIDE_DATE));
        o.addProperty("end_date", r.end.format(RIDE_DATE));
        o.addProperty("time", r.time);
        o.addProperty("drop_time", r.dropTime);
        o.addProperty("time_relaxation", r.relax);
        o.addProperty("smoking", r.smoking);
        o.addProperty("same_gander", r.sameGender);
        o.addProperty("addition_info", r.info);
        JsonArray tags = new JsonArray();
        for (String id : r.tags) {
            JsonObject t = routeTag(id);
            tags.add(t == null ? id : g(t, "tag_name"));
        }
        o.add("route_tags", tags);
        return o;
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
        for (String id : r.tags) {
            JsonObject t = routeTag(id);
            if (t != null && g(t, "tag_name").toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }

    synchronized JsonObject availableRides(Call c) {
        LocalDate today = LocalDate.now();
        String gender = g(emp(c.emp), "gender");
        JsonObject p = c.p;
        boolean filtered = g(p, "search_type").equals("2");
        // Every search: only current rides, and same-gender rides only for the same gender.
        Predicate<Ride> keep = r -> !r.end.isBefore(today)
                && (!r.sameGender.equals("1") || g(emp(r.emp), "gender").equalsIgnoreCase(gender));
        if (filtered) {
            String tag = g(p, "home_address_tag_id"), address = g(p, "home_address").toLowerCase(Locale.ROOT);
            String trip = g(p, "trip_type"), time = g(p, "time"), drop = g(p, "drop_time");
            boolean relaxed = flag(p, "time_relaxation"), smoking = flag(p, "smoking"), same = flag(p, "same_gander");
            String s = g(p, "start_date"), e = g(p, "end_date");
            LocalDate from = s.isEmpty() ? (e.isEmpty() ? null : rideDate(e, "end_date")) : rideDate(s, "start_date");
            LocalDate to = e.isEmpty() ? from : rideDate(e, "end_date");
            keep = keep.and(r -> !r.emp.equals(c.emp))
                    .and(r -> tag.isEmpty() ? address.isEmpty() || matchesAddress(r, address) : r.tags.contains(tag))
                    .and(r -> trip.isEmpty() || r.tripType.equalsIgnoreCase(trip))
                    .and(r -> from == null || (!r.start.isAfter(to) && !r.end.isBefore(from)))
                    .and(r -> near(r.time, time, relaxed || r.relax.equals("1")))
                    .and(r -> drop.isEmpty() || r.dropTime.isEmpty() || near(r.dropTime, drop, relaxed || r.relax.equals("1")))
                    .and(r -> smoking || r.smoking.equals("0"))
                    .and(r -> !same || g(emp(r.emp), "gender").equalsIgnoreCase(gender));
        }
        JsonArray list = new JsonArray();
        rides.stream().filter(keep).sorted(Comparator.comparing((Ride r) -> r.start).thenComparing(r -> r.id))
                .forEach(r -> list.add(rideJson(r)));
        JsonObject out = ok(list.size() == 0 ? "No rides match your search" : plural(list.size(), "ride") + " found");
        out.add("availableRides", list);
        return out;
    }

    synchronized JsonObject myRides(Call c) {
        JsonArray list = new JsonArray();
        rides.stream().filter(r -> r.emp.equals(c.emp)).sorted(Comparator.comparing((Ride r) -> r.id).reversed())
                .forEach(r -> list.add(rideJson(r)));
        JsonObject out = ok(list.size() == 0 ? "You have not offered any rides" : plural(list.size(), "ride") + " offered");
        out.add("my_offers", list);
        return out;
    }

    synchronized JsonObject deleteRide(Call c) {
        String id = g(c.p, "offer_ride_id");
        Ride r = rides.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (r == null) return reply(false, "Ride " + id + " was not found");
        if (!r.emp.equals(c.emp)) return reply(false, "You can only delete your own rides");
        rides.remove(r);
        return ok("Your ride has been deleted");
    }
}
