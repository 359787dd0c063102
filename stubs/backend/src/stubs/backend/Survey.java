package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The survey API part of the backend replacement: the survey package (the zip the SDK unpacks, built
 * from the survey folder), the trigger program with completion counters taken from the stored
 * respondents, and the respondent upload.
 */
final class Survey {

    /** Kept with each stored respondent: when it was received, for the hour/day/week counters. */
    private static final String RECEIVED = "receivedAt";

    private final Store store;
    private final Path folder;

    Survey(Store store, Path folder) {
        this.store = store;
        this.folder = folder;
    }

    JsonObject survey(String surveyId) {
        return store.seed.getAsJsonObject("surveys").getAsJsonObject(surveyId);
    }

    int version(String surveyId) {
        return survey(surveyId).get("version").getAsInt();
    }

    /** The package zip: every folder and file of the survey folder, under its path relative to the folder. */
    byte[] packageZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder)) {
            files = walk.filter(p -> !p.equals(folder)).sorted().collect(Collectors.toList());
        }
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                // A folder's entry comes before its files, as the SDK's unzip creates it first.
                String name = folder.relativize(file).toString().replace('\\', '/');
                zip.putNextEntry(new ZipEntry(Files.isDirectory(file) ? name + "/" : name));
                if (!Files.isDirectory(file)) {
                    zip.write(Files.readAllBytes(file));
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** The program as the SDK's SyncState: unchanged when the client has the published version. */
    JsonObject program(String programKey, long clientVersion) {
        JsonObject program = store.seed.getAsJsonObject("programs").getAsJsonObject(programKey);
        if (program == null) {
            return null;
        }
        long published = program.get("publishedVersion").getAsLong();
        JsonObject state = new JsonObject();
        state.addProperty("changed", clientVersion != published);
        state.addProperty("publishedVersion", published);
        state.add("scenarios", clientVersion != published ? program.get("scenarios") : new JsonArray());
        JsonArray counters = new JsonArray();
        for (JsonElement e : program.getAsJsonArray("scenarios")) {
            JsonObject scenario = e.getAsJsonObject();
            String surveyId = scenario.get("surveyId").getAsString();
            List<Long> times = store.respondents.getOrDefault(surveyId, List.of()).stream()
                    .filter(r -> r.has("scenario") && r.get("scenario").isJsonObject()
                            && r.getAsJsonObject("scenario").get("scenarioId").getAsLong() == scenario.get("id").getAsLong())
                    .map(r -> r.get(RECEIVED).getAsLong())
                    .collect(Collectors.toList());
            long now = System.currentTimeMillis();
            JsonObject counter = new JsonObject();
            counter.addProperty("scenarioId", scenario.get("id").getAsLong());
            counter.addProperty("surveyId", surveyId);
            counter.addProperty("completesCurrentHour", times.stream().filter(t -> now - t < 3600_000L).count());
            counter.addProperty("completesCurrentDay", times.stream().filter(t -> now - t < 86400_000L).count());
            counter.addProperty("completesCurrentWeek", times.stream().filter(t -> now - t < 7 * 86400_000L).count());
            counter.addProperty("completesTotal", times.size());
            counters.add(counter);
        }
        state.add("counters", counters);
        return state;
    }

    /** Stores an uploaded respondent; returns how many the survey now holds. */
    int upload(String surveyId, JsonObject respondent) {
        List<JsonObject> list = store.respondents.computeIfAbsent(surveyId, k -> new CopyOnWriteArrayList<>());
        respondent.addProperty(RECEIVED, System.currentTimeMillis());
        list.add(respondent);
        return list.size();
    }
}
