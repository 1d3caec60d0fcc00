package mia.server;

import static mia.server.ReplacementServer.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import javax.imageio.ImageIO;

/**
 * Part of the replacement back end: handing a captured form over to another user (the
 * establishments of the activity, the users who may take it, the transfer itself), and the image
 * comparison service that marks the cells of a grid where a photo differs from its reference image
 * (reference images from the seed's "ReferenceImages", name to base64, served under /files/).
 */
final class DeviceOperations {

    /** Rows in one page of a searched list. */
    static final int PAGE_SIZE = 20;
    /** Mean difference of a cell's colours (0 to 1) above which the cell counts as changed. */
    static final double CHANGED = 0.1;

    private DeviceOperations() {
    }

    static void register(ReplacementServer server) {
        server.on("GetEstablishmentByActivity", request -> establishmentsByActivity(server, request));
        server.on("GetAppuserByEstablishmentSearch", request -> usersOfEstablishments(server, request));
        server.on("TransferForm", request -> transferForm(server, request));
        server.open("CompareGridImage", request -> compareGridImage(server, request));
        if (server.data.has("ReferenceImages")) {
            for (Entry<String, JsonElement> image : server.data.getAsJsonObject("ReferenceImages").entrySet()) {
                server.storeFile(image.getKey(), Base64.getDecoder().decode(image.getValue().getAsString()));
            }
        }
    }

    /** The establishments of an activity whose name holds the search, one page of them: ActivityEstablishment, TotalPages. */
    private static JsonElement establishmentsByActivity(ReplacementServer server, ReplacementServer.Request request) {
        int activityId = number(request.text("ActivityId"));
        String search = lower(request.text("Search"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("Establishments")) {
            JsonObject establishment = e.getAsJsonObject();
            if (establishment.get("ActivityId").getAsInt() != activityId) continue;
            if (!lower(establishment.get("EstablishmentName").getAsString()).contains(search)) continue;
            rows.add(establishment);
        }
        rows.sort(Comparator.comparing(row -> lower(row.get("EstablishmentName").getAsString())));
        JsonObject answer = ReplacementServer.success();
        answer.add("ActivityEstablishment", page(rows, number(request.text("Page"))));
        answer.addProperty("TotalPages", pages(rows.size()));
        return answer;
    }

    /**
     * The users who work for the given establishments (the users of the group their activity
     * belongs to), by name, one page of them: ActivityEstablishmentUser, TotalPages.
     */
    private static JsonElement usersOfEstablishments(ReplacementServer server, ReplacementServer.Request request) {
        String search = lower(request.text("Search"));
        List<JsonObject> rows = new ArrayList<>();
        String ids = request.text("EstablishmentIds");
        for (String id : (ids == null ? "" : ids).split(",")) {
            JsonObject establishment = server.findBy("Establishments", "EstablishmentId", id.trim());
            if (establishment == null) continue;
            JsonObject activity = server.findBy("Activities", "ActivityId", establishment.get("ActivityId").getAsString());
            for (JsonElement e : server.table("Users")) {
                JsonObject user = e.getAsJsonObject();
                if (activity == null || user.get("GroupId").getAsInt() != activity.get("GroupId").getAsInt()) continue;
                if (!lower(user.get("Name").getAsString()).contains(search)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("Id", rows.size() + 1);
                row.addProperty("EstablishmentId", establishment.get("EstablishmentId").getAsInt());
                row.addProperty("EstablishmentType", establishment.get("EstablishmentType").getAsString());
                row.addProperty("UserId", user.get("UserId").getAsInt());
                row.addProperty("UserName", user.get("UserName").getAsString());
                row.addProperty("Name", user.get("Name").getAsString());
                row.addProperty("SupplierId", user.get("SupplierId").getAsInt());
                row.addProperty("SupplierName", "");
                row.addProperty("IsAreaManager", user.get("IsAreaManager").getAsBoolean());
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> lower(row.get("Name").getAsString())));
        JsonObject answer = ReplacementServer.success();
        answer.add("ActivityEstablishmentUser", page(rows, number(request.text("Page"))));
        answer.addProperty("TotalPages", pages(rows.size()));
        return answer;
    }

    /**
     * Hands the form ReportId over to ToUserId at ToEstablishmentId: the report's row takes the new
     * user and establishment and keeps who it came from (IsTransferred, TransferFrom, TransferTo).
     */
    private static JsonElement transferForm(ReplacementServer server, ReplacementServer.Request request) {
        JsonObject report = server.findBy("Reports", "ReportId", request.text("ReportId"));
        JsonObject to = server.findBy("Users", "UserId", request.text("ToUserId"));
        JsonObject establishment = server.findBy("Establishments", "EstablishmentId", request.text("ToEstablishmentId"));
        if (report == null) return ReplacementServer.failure("The form was not found.");
        if (to == null || establishment == null) return ReplacementServer.failure("The user or establishment was not found.");
        if (report.has("IsTransferred") && report.get("IsTransferred").getAsBoolean()) {
            return ReplacementServer.failure("The form was already transferred.");
        }
        report.addProperty("TransferFrom", request.user.get("Name").getAsString());
        report.addProperty("TransferTo", to.get("Name").getAsString());
        report.addProperty("IsTransferred", true);
        report.addProperty("AppUserId", to.get("UserId").getAsInt());
        report.addProperty("UserName", to.get("Name").getAsString());
        report.addProperty("EstablishmentId", establishment.get("EstablishmentId").getAsInt());
        report.addProperty("EstablishmentName", establishment.get("EstablishmentName").getAsString());
        report.addProperty("UpdatedOn", ReplacementServer.now());
        return ReplacementServer.success();
    }

    /**
     * Compares the photo "uploaded_image" with the reference "base_image" on a grid of Rows x
     * Columns cells: a cell's score is the mean difference of its colours (0 to 1, the photo scaled
     * onto the reference); the cells above {@link #CHANGED} are outlined in red on a copy of the
     * photo, written under /files/ and named in CompareImageGridResult.output_image_path.
     */
    private static JsonElement compareGridImage(ReplacementServer server, ReplacementServer.Request request) {
        Map<String, byte[]> parts = new HashMap<>();
        for (ReplacementServer.Upload upload : request.files) parts.put(upload.name, upload.bytes);
        if (!parts.containsKey("base_image") || !parts.containsKey("uploaded_image")) {
            return ReplacementServer.failure("Both images are needed.");
        }
        BufferedImage base = image(parts.get("base_image"));
        BufferedImage photo = image(parts.get("uploaded_image"));
        if (base == null || photo == null) return ReplacementServer.failure("The images could not be read.");
        int rows = Math.max(1, number(request.text("Rows")));
        int columns = Math.max(1, number(request.text("Columns")));
        BufferedImage marked = new BufferedImage(photo.getWidth(), photo.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = marked.createGraphics();
        pen.drawImage(photo, 0, 0, null);
        pen.setColor(Color.RED);
        pen.setStroke(new BasicStroke(Math.max(1, photo.getWidth() / 100f)));
        JsonArray scores = new JsonArray();
        boolean changed = false;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int x0 = column * base.getWidth() / columns, x1 = (column + 1) * base.getWidth() / columns;
                int y0 = row * base.getHeight() / rows, y1 = (row + 1) * base.getHeight() / rows;
                long difference = 0;
                long count = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int a = base.getRGB(x, y);
                        int b = photo.getRGB(x * photo.getWidth() / base.getWidth(), y * photo.getHeight() / base.getHeight());
                        for (int shift = 0; shift <= 16; shift += 8) {
                            difference += Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff));
                        }
                        count++;
                    }
                }
                double score = count == 0 ? 0 : difference / (3.0 * 255 * count);
                scores.add(Math.round(score * 1000) / 1000.0);
                if (score > CHANGED) {
                    changed = true;
                    int px = photo.getWidth(), py = photo.getHeight();
                    pen.drawRect(x0 * px / base.getWidth(), y0 * py / base.getHeight(),
                            (x1 - x0) * px / base.getWidth() - 1, (y1 - y0) * py / base.getHeight() - 1);
                }
            }
        }
        pen.dispose();
        String name = "grid-" + System.nanoTime();
        server.storeFile(name + "-input.png", png(photo));
        server.storeFile(name + ".png", png(marked));
        JsonObject grid = new JsonObject();
        grid.addProperty("input_image_path", "files/" + name + "-input.png");
        grid.addProperty("output_image_path", "files/" + name + ".png");
        grid.add("Scores", scores);
        grid.addProperty("IsChangeDetected", changed);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Success");
        answer.addProperty("StatusCode", 200);
        answer.addProperty("Message", changed ? "Changes found." : "No change found.");
        answer.add("CompareImageGridResult", grid);
        return answer;
    }

    private static BufferedImage image(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Page [page] (from 1; 0 is the first too) of [rows]. */
    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        for (int i = from; i < Math.min(from + PAGE_SIZE, rows.size()); i++) out.add(rows.get(i));
        return out;
    }

    private static int pages(int count) {
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
