/*
 * Bundles helpers that share no state with one another: two executors, a one-shot latch callback
 * for task listeners, a JSON reader wrapper and a Gson configuration builder, claim label
 * formatters, a New York business-hours check, and a TLS connection-spec selector for retries.
 * ConnectionSpecSelector and ConfigBuilder build up state across calls, so the order in which they
 * are called matters; the other helpers are static or hold only final fields.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.teldelor.mobile.gb.models.RecentClaims.Claim;
import com.teldelor.mobile.gb.models.RecentClaims.LineItem;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.UnknownServiceException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;

/**
 * Executor that runs each task directly on the calling thread.
 */
public final class RecentClaimsUseCases implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        // The task runs synchronously, so it has finished, and any exception it threw has reached
        // the caller, by the time execute returns.
        runnable.run();
    }

    public static final class Placeholder {
    }

    public static final class JsonParser {
        /**
         * Parses one whole JSON document and maps failures to the app's unchecked exceptions:
         * ClaimIoException and number-format errors become DataException, and other I/O errors
         * become AppException.
         */
        public static JsonElement parse(Reader reader) {
            try {
                JsonReader jsonReader = new JsonReader(reader);
                JsonElement element = parseLenient(jsonReader);
                // Trailing content after the first value raises DataException; a SharedInstance
                // result skips this check.
                if (!(element instanceof SharedInstance) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new DataException("Did not consume the entire document.");
                }
                return element;
            } catch (ClaimIoException e) {
                throw new DataException(e);
            } catch (IOException e) {
                throw new AppException(e);
            } catch (NumberFormatException e) {
                throw new DataException(e);
            }
        }

        /**
         * Lenient mode lasts only for one Streams.parse call, and the finally block restores the
         * caller's setting even when parsing throws.
         */
        private static JsonElement parseLenient(JsonReader jsonReader) {
            boolean wasLenient = jsonReader.isLenient();
            jsonReader.setLenient(true);
            try {
                return Streams.parse(jsonReader);
            } catch (StackOverflowError e) {
                StringBuilder sb = new StringBuilder("Failed parsing JSON source: ");
                sb.append(jsonReader);
                sb.append(" to Json");
                throw new ContactException(sb.toString(), e);
            } catch (OutOfMemoryError e) {
                StringBuilder sb = new StringBuilder("Failed parsing JSON source: ");
                sb.append(jsonReader);
                sb.append(" to Json");
                throw new ContactException(sb.toString(), e);
            } finally {
                jsonReader.setLenient(wasLenient);
            }
        }
    }

    public static final class BusinessHours {
        // Returns when service next opens (New York time), or null while it is open.
        public static Calendar nextOpenTime() {
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy h:mm a");
            dateFormat.format(now.getTime());
            // Field 7 is Calendar.DAY_OF_WEEK; 1 is Sunday, 7 is Saturday, and every other day
            // uses the weekday rules at the end.
            int i = now.get(7);
            if (i == 1) {
                Calendar openFrom = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                // Fields 11, 12 and 5 are HOUR_OF_DAY, MINUTE and DATE; only the hour and minute
                // are set, so seconds and milliseconds keep their current values.
                openFrom.set(11, 8);
                openFrom.set(12, 0);
                openFrom.add(5, 0);
                if (now.after(openFrom)) {
                    Calendar openTo = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                    openTo.set(11, 22);
                    openTo.set(12, 0);
                    openTo.add(5, 0);
                    if (now.before(openTo)) {
                        return null;
                    }
                }
                Calendar lateFrom = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                lateFrom.set(11, 22);
                lateFrom.set(12, 0);
                lateFrom.add(5, 0);
                // On Sunday the open window is 08:00 to 22:00. After 22:00 the next opening is
                // 05:30 on the following day, and before 08:00 it is 08:00 today. Example: Sunday
                // 23:10 returns Monday 05:30.
                if (now.after(lateFrom)) {
                    Calendar nextOpen = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                    nextOpen.set(11, 5);
                    nextOpen.set(12, 30);
                    nextOpen.add(5, 1);
                    return nextOpen;
                }
                Calendar nextOpen = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                nextOpen.set(11, 8);
                nextOpen.set(12, 0);
                nextOpen.add(5, 0);
                return nextOpen;
            }
            if (i == 7) {
                Calendar closedFrom = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                closedFrom.set(11, 0);
                closedFrom.set(12, 0);
                closedFrom.add(5, 0);
                // Saturday has two open windows, 00:00 to 00:30 and 05:30 to 20:00; a time inside
                // either one returns null.
                if (now.after(closedFrom)) {
                    Calendar closedTo = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                    closedTo.set(11, 0);
                    closedTo.set(12, 30);
                    closedTo.add(5, 0);
                    if (now.before(closedTo)) {
                        return null;
                    }
                }
                Calendar openFrom = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                openFrom.set(11, 5);
                openFrom.set(12, 30);
                openFrom.add(5, 0);
                if (now.after(openFrom)) {
                    Calendar openTo = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                    openTo.set(11, 20);
                    openTo.set(12, 0);
                    openTo.add(5, 0);
                    if (now.before(openTo)) {
                        return null;
                    }
                }
                Calendar lateFrom = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                lateFrom.set(11, 20);
                lateFrom.set(12, 0);
                lateFrom.add(5, 0);
                // After 20:00 the next opening is Sunday 08:00, and times from 00:30 to 05:30 fall
                // through to 05:30 today. Example: Saturday 03:00 returns Saturday 05:30.
                if (now.after(lateFrom)) {
                    Calendar nextOpen = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                    nextOpen.set(11, 8);
                    nextOpen.set(12, 0);
                    nextOpen.add(5, 1);
                    return nextOpen;
                }
                Calendar nextOpen = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                nextOpen.set(11, 5);
                nextOpen.set(12, 30);
                nextOpen.add(5, 0);
                return nextOpen;
            }
            // Weekdays are closed only between 00:30 and 05:30, when 05:30 today is returned.
            // Example: Tuesday 02:15 returns Tuesday 05:30, while Tuesday 00:15 reaches the final
            // null.
            Calendar closedFrom = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
            closedFrom.set(11, 0);
            closedFrom.set(12, 30);
            closedFrom.add(5, 0);
            if (now.after(closedFrom)) {
                Calendar closedTo = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                closedTo.set(11, 5);
                closedTo.set(12, 30);
                closedTo.add(5, 0);
                if (now.before(closedTo)) {
                    Calendar nextOpen = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                    nextOpen.set(11, 5);
                    nextOpen.set(12, 30);
                    nextOpen.add(5, 0);
                    return nextOpen;
                }
            }
            return null;
        }
    }

    public static final class ClaimLabels {
        public ClaimLabels() {
            new AmountFormatter();
        }

        /**
         * Formats both ends with toDisplayDateTime. A null start becomes empty text, and a null
         * end, or one equal to the start, yields the start alone. Example: ("A", "B") gives
         * formatted A, " - ", formatted B; (null, "B") gives " - " followed by formatted B.
         */
        public static String range(String from, String to) {
            String fromText = AmountFormatter.toDisplayDateTime(from);
            String toText = AmountFormatter.toDisplayDateTime(to);
            if (from == null) {
                fromText = "";
            }
            if (to == null || to.equals(from)) {
                return fromText;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(fromText);
            sb.append(" - ");
            sb.append(toText);
            return sb.toString();
        }

        /**
         * This is the date-only variant: the start is prefixed with the label, and the end is
         * joined through a string resource, with single spaces between parts. A null start leaves
         * the prefix empty, so a distinct end then produces text that begins with a space. A null
         * or equal end returns the prefix alone.
         */
        public static String rangeWithLabel(String from, String to, String label) {
            String fromText = AmountFormatter.toDisplayDate(from);
            String toText = AmountFormatter.toDisplayDate(to);
            String result = "";
            if (from != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(label);
                sb.append(" ");
                sb.append(fromText);
                result = sb.toString();
            }
            if (to == null || to.equals(from)) {
                return result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(result);
            sb.append(" ");
            sb.append(SurveyApplication.getAppContext().getString(2131822069));
            sb.append(" ");
            sb.append(toText);
            return sb.toString();
        }

        /**
         * The service name is used only when there is exactly one line item; zero or several items
         * fall back to the benefit type description, even when all of them name the same service.
         */
        public static String serviceOrBenefit(Claim claim) {
            if (claim.getDetail().getLineItems().size() == 1) {
                return claim.getDetail().getLineItems().get(0).getServiceName();
            }
            return claim.getBenefitTypeDescription();
        }

        /**
         * Counts distinct service names, so three items naming one service still return that name.
         * No items, or two or more different names, give the benefit type description; since a
         * HashSet accepts null, items whose names are all null return null.
         */
        public static String distinctServiceOrBenefit(Claim claim) {
            Set<String> serviceNames = new HashSet<>();
            for (LineItem lineItem : claim.getDetail().getLineItems()) {
                serviceNames.add(lineItem.getServiceName());
            }
            if (serviceNames.size() == 1) {
                return serviceNames.iterator().next();
            }
            return claim.getBenefitTypeDescription();
        }
    }

    public static final class MainThreadExecutor implements Executor {

        /**
         * The handler is bound to the main looper, so tasks run later on the main thread in
         * posting order, and execute does not wait for them.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    }

    public static final class LatchCallback implements OnFailureListener, OnSuccessListener {
        /**
         * The count starts at one, so the first success or failure releases any waiting thread;
         * later callbacks leave the count at zero.
         */
        public final CountDownLatch latch;

        /**
         * The byte argument is ignored; this constructor only delegates to the private one that
         * creates the latch.
         */
        public LatchCallback(byte b) {
            this();
        }

        @Override
        public final void onFailure(Exception exc) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(Object obj) {
            this.latch.countDown();
        }

        private LatchCallback() {
            this.latch = new CountDownLatch(1);
        }
    }

    public static class ConnectionSpecSelector {

        /**
         * Each successful configure call moves this index past the spec it chose, so a retry on a
         * new socket resumes with later specs.
         */
        private int nextModeIndex;
        private List<ConnectionSpec> connectionSpecs;
        /**
         * The caller sets isFallback, which is handed to the spec when it is applied;
         * isFallbackPossible is recomputed on each call and tells whether a later compatible spec
         * remains.
         */
        public boolean isFallback;
        public boolean isFallbackPossible;

        public ConnectionSpecSelector() {
        }

        public ConnectionSpecSelector(List<ConnectionSpec> list) {
            this.nextModeIndex = 0;
            this.connectionSpecs = list;
        }

        /**
         * Example: with specs [A, B, C], where A is incompatible and B is compatible, B is applied
         * and returned, nextModeIndex becomes 2, and isFallbackPossible is true only if C is
         * compatible. When no spec from the current index onward fits, an UnknownServiceException
         * lists the fallback flag, the specs and the socket's enabled protocols.
         */
        public final ConnectionSpec configureSecureSocket(SSLSocket sslSocket) {
            ConnectionSpec spec;
            int i = this.nextModeIndex;
            int size = this.connectionSpecs.size();
            while (true) {
                if (i >= size) {
                    spec = null;
                    break;
                }
                spec = this.connectionSpecs.get(i);
                if (spec.isCompatible(sslSocket)) {
                    this.nextModeIndex = i + 1;
                    break;
                }
                i++;
            }
            if (spec == null) {
                StringBuilder sb = new StringBuilder("Unable to find acceptable protocols. isFallback=");
                sb.append(this.isFallback);
                sb.append(", modes=");
                sb.append(this.connectionSpecs);
                sb.append(", supported protocols=");
                sb.append(Arrays.toString(sslSocket.getEnabledProtocols()));
                // The checked exception is thrown without being declared.
                throw sneakyThrow(new UnknownServiceException(sb.toString()));
            }
            this.isFallbackPossible = hasMoreCompatibleSpecs(sslSocket);
            Internal.instance.apply(spec, sslSocket, this.isFallback);
            return spec;
        }

        private boolean hasMoreCompatibleSpecs(SSLSocket sslSocket) {
            for (int i = this.nextModeIndex; i < this.connectionSpecs.size(); i++) {
                if (this.connectionSpecs.get(i).isCompatible(sslSocket)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * T is inferred as an unchecked type at the call site and the cast is erased, so any
         * Throwable escapes without a throws clause; the return type only lets callers write throw
         * in front of the call.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class ConfigBuilder {

        public Excluder excluder;
        private FieldNamingStrategy namingStrategy;
        private final Map<Type, InstanceCreator<?>> instanceCreators;
        private final List<TypeAdapterFactory> factories;
        private final List<TypeAdapterFactory> hierarchyFactories;
        private boolean escapeHtmlChars;
        /**
         * Both styles start at 2, the value of DateFormat.DEFAULT, and create adds its three date
         * adapters only when neither style is 2.
         */
        private int dateStyle;
        private int timeStyle;
        private LongSerializationPolicy serializationMode;

        public ConfigBuilder() {
            this.excluder = Excluder.DEFAULT;
            this.serializationMode = LongSerializationPolicy.DEFAULT;
            this.namingStrategy = FieldNamingPolicy.IDENTITY;
            this.instanceCreators = new HashMap<>();
            this.factories = new ArrayList<>();
            this.hierarchyFactories = new ArrayList<>();
            // HTML escaping starts enabled, and create disables it only when this flag is false.
            this.escapeHtmlChars = true;
            this.dateStyle = 2;
            this.timeStyle = 2;
        }

        /**
         * Every object gets a tree-adapter factory. An InstanceCreator is also stored for create,
         * and a JsonTypeAdapter gets an extra streaming factory. Registering the same type again
         * replaces the stored creator but appends more factories. Returns this so calls can be
         * chained.
         */
        public final ConfigBuilder registerTypeAdapter(Type type, Object obj) {
            if (obj instanceof InstanceCreator) {
                this.instanceCreators.put(type, (InstanceCreator) obj);
            }
            TypeToken<?> typeReference = TypeToken.get(type);
            List<TypeAdapterFactory> list = this.factories;
            // True for a plain class such as String, and false for a parameterized type such as
            // List<String>, whose type differs from its raw class.
            boolean exactType = typeReference.getType() == typeReference.getRawType();
            list.add(new TreeTypeAdapter.SingleTypeFactory(obj, typeReference, exactType));
            if (obj instanceof JsonTypeAdapter) {
                this.factories.add(TypeAdapters.newFactory((TypeToken) TypeToken.get(type), (JsonTypeAdapter) obj));
            }
            return this;
        }

        public final Gson create() {
            ArrayList arrayList = new ArrayList(this.factories.size() + this.hierarchyFactories.size() + 3);
            arrayList.addAll(this.factories);
            // Reversing puts the newest factory first; hierarchy factories follow, also newest
            // first, and then the optional date adapters.
            Collections.reverse(arrayList);
            ArrayList reversedHierarchyFactories = new ArrayList(this.hierarchyFactories);
            Collections.reverse(reversedHierarchyFactories);
            arrayList.addAll(reversedHierarchyFactories);
            int i = this.dateStyle;
            int i2 = this.timeStyle;
            if (i != 2 && i2 != 2) {
                arrayList.add(DefaultDateTypeAdapter.DateType.DATE.createAdapterFactory(i, i2));
                arrayList.add(SqlTypesSupport.TIMESTAMP_DATE_TYPE.createAdapterFactory(i, i2));
                arrayList.add(SqlTypesSupport.DATE_DATE_TYPE.createAdapterFactory(i, i2));
            }
            // The served Gson is built through its builder, which reverses its factories again.
            GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(this.namingStrategy).setLongSerializationPolicy(this.serializationMode);
            for (Map.Entry<Type, InstanceCreator<?>> entry : this.instanceCreators.entrySet()) {
                builder.registerTypeAdapter(entry.getKey(), entry.getValue());
            }
            // Example: an arrayList of [F2, F1] is registered as F1 and then F2, and the builder's
            // reversal restores [F2, F1], so F2, the later registration, is consulted first.
            for (int k = arrayList.size() - 1; k >= 0; k--) {
                builder.registerTypeAdapterFactory((TypeAdapterFactory) arrayList.get(k));
            }
            return this.escapeHtmlChars ? builder.create() : builder.disableHtmlEscaping().create();
        }
    }
}
