/*
 * Holds the state of one claim being filled in as static fields of a class that is never
 * instantiated beyond its unused INSTANCE: expenses, attachments, providers, questions, expense
 * and service types, and the results of server calls. Most values sit in LiveData so screens can
 * observe them; plain lists such as expenses, attachments and serviceCodeList are published by
 * handing the same list instance to their LiveData. Setters named post* mostly use postValue,
 * which may be called from any thread and is delivered later on the main thread. Methods using
 * setValue must run on the main thread. downloadAttachment reads successfulUploads and the
 * signed-in user's tokens to fetch one attachment asynchronously.
 */
package app.core;

import androidx.lifecycle.LiveData;

import com.teldelor.mobile.gb.models.submitclaim.AttachmentBody;
import com.teldelor.mobile.gb.models.submitclaim.ClaimObject;
import com.teldelor.mobile.gb.models.submitclaim.ClaimType;
import com.teldelor.mobile.gb.models.submitclaim.Expense;
import com.teldelor.mobile.gb.models.submitclaim.ExpenseType;
import com.teldelor.mobile.gb.models.submitclaim.ExpenseTypeToCoverageCode;
import com.teldelor.mobile.gb.models.submitclaim.Provider;
import com.teldelor.mobile.gb.models.submitclaim.Questions;
import com.teldelor.mobile.gb.models.submitclaim.ServiceTypes;
import com.teldelor.mobile.gb.models.submitclaim.SubmitClaimServiceBaseResponse;
import com.teldelor.mobile.gb.models.submitclaim.SuccesfullUpload;
import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import androidx.lifecycle.MutableLiveData;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import retrofit2.Callback;

public final class ClaimSession {
    public static final ClaimSession INSTANCE = new ClaimSession();
    /**
     * Maps each covered person to a list of ids; lookups depend on CoveredPersons equality, and
     * putting a pair for an existing key replaces its list.
     */
    private static final HashMap<CoveredPersons, List<String>> coveredPersonsMap = new HashMap<>();
    /**
     * expenses is the list that removeExpense, clearExpenses and applyPlacementToExpenses work on,
     * and expensesLiveData republishes that same instance after each change.
     */
    public static ArrayList<Expense> expenses = new ArrayList<>();
    public static MutableLiveData<ArrayList<Expense>> expensesLiveData = new MutableLiveData<>();
    /**
     * Starts with no value, and attachments starts as null; both stay so until a caller sets them.
     */
    private static MutableLiveData<ArrayList<Triple<String, String, Boolean>>> attachmentsLiveData = new MutableLiveData<>();
    private static ArrayList<Triple<String, String, Boolean>> attachments;
    private static MutableLiveData<ArrayList<ExpenseTypeToCoverageCode>> mappingsLiveData = new MutableLiveData<>();
    private static ArrayList<ExpenseTypeToCoverageCode> mappings;
    /**
     * Each ApiResult holder carries the outcome of one kind of server call and is set to null by
     * its clear method so an observer does not react to an old result again.
     */
    private static MutableLiveData<ApiResult<Object>> submitResult = new MutableLiveData<>();
    private static MutableLiveData<ApiResult<Object>> attachResult = new MutableLiveData<>();
    private static MutableLiveData<ApiResult<Object>> otherResult = new MutableLiveData<>();
    private static MutableLiveData<ApiResult<Object>> downloadResult = new MutableLiveData<>();
    private static final MutableLiveData<ApiResult<Object>> balances = new MutableLiveData<>();
    private static MutableLiveData<String> serviceType = new MutableLiveData<>();
    private static List<ClaimType> claimTypesA;
    private static List<ClaimType> claimTypesB;
    private static List<ClaimType> claimTypesC;
    private static Boolean initialPlacement;
    private static String initialPlacementDate;
    private static Provider provider;
    private static MutableLiveData<List<Provider>> providers = new MutableLiveData<>();
    private static MutableLiveData<List<Questions>> questions = new MutableLiveData<>();
    /**
     * Created in the static block at the end of the class, so every field from here on is non-null
     * from class load.
     */
    private static MutableLiveData<List<String>> fileNames;
    private static final MutableLiveData<Boolean> placementValid;
    private static MutableLiveData<Boolean> attachmentsValid;
    private static MutableLiveData<Boolean> submitEnabled;
    private static MutableLiveData<AttachmentBody> attachmentBody;
    private static ArrayList<SuccesfullUpload> successfulUploads;
    private static MutableLiveData<Triple<String, String, String>> otherInfo;
    /**
     * A plain flag with no LiveData, read and written only through isSubmitting and setSubmitting.
     */
    private static boolean submitting;
    private static MutableLiveData<SubmitClaimServiceBaseResponse> response;
    private static List<String> selectedIds;
    private static MutableLiveData<List<String>> selectedIdsLiveData;
    private static ClaimObject claimObject;
    private static final MutableLiveData<List<ExpenseType>> expenseTypes;
    private static final MutableLiveData<List<ServiceTypes>> serviceTypes;
    private static final MutableLiveData<ArrayList<Triple<String, String, List<ExpenseType>>>> serviceCodeMappings;
    /**
     * Backing list for serviceCodeMappings; addServiceCodeMapping appends to it and
     * resetServiceCodeMappings replaces it.
     */
    private static ArrayList<Triple<String, String, List<ExpenseType>>> serviceCodeList;
    private static final MutableLiveData<String> stringLiveData;

    private ClaimSession() {}

    public static ArrayList<Triple<String, String, Boolean>> getAttachments() {
        return attachments;
    }

    public static void setAttachments(ArrayList<Triple<String, String, Boolean>> list) {
        attachments = list;
    }

    public static void setMappings(ArrayList<ExpenseTypeToCoverageCode> list) {
        mappings = list;
    }

    public static ArrayList<ExpenseTypeToCoverageCode> getMappings() {
        return mappings;
    }

    public static LiveData<ArrayList<Expense>> getExpensesLiveData() {
        return expensesLiveData;
    }

    public static MutableLiveData<ArrayList<Triple<String, String, Boolean>>> getAttachmentsMutable() {
        return attachmentsLiveData;
    }

    public static MutableLiveData<ArrayList<ExpenseTypeToCoverageCode>> getMappingsMutable() {
        return mappingsLiveData;
    }

    public static LiveData<ApiResult<Object>> getAttachResultLiveData() {
        return submitResult;
    }

    public static LiveData<ApiResult<Object>> getAttachResultLiveDataAlt() {
        return attachResult;
    }

    public static LiveData<ApiResult<Object>> getOtherResultLiveData() {
        return otherResult;
    }

    public static LiveData<String> getServiceTypeLiveData() {
        return serviceType;
    }

    public static LiveData<List<Questions>> getQuestionsLiveData() {
        return questions;
    }

    public static LiveData<List<String>> getFileNamesLiveData() {
        return fileNames;
    }

    public static MutableLiveData<Boolean> getPlacementValid() {
        return placementValid;
    }

    public static MutableLiveData<Boolean> getAttachmentsValid() {
        return attachmentsValid;
    }

    public static LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public static MutableLiveData<AttachmentBody> getAttachmentBodyLiveData() {
        return attachmentBody;
    }

    public static ArrayList<SuccesfullUpload> getSuccessfulUploads() {
        return successfulUploads;
    }

    public static LiveData<Triple<String, String, String>> getOtherInfoLiveData() {
        return otherInfo;
    }

    public static LiveData<List<ExpenseType>> getExpenseTypesLiveData() {
        return expenseTypes;
    }

    public static void setClaimTypesA(List<ClaimType> list) {
        claimTypesA = list;
    }

    public static List<ClaimType> getClaimTypesA() {
        return claimTypesA;
    }

    public static void setClaimTypesB(List<ClaimType> list) {
        claimTypesB = list;
    }

    public static List<ClaimType> getClaimTypesB() {
        return claimTypesB;
    }

    public static List<ClaimType> getClaimTypesC() {
        return claimTypesC;
    }

    public static void setClaimTypesC(List<ClaimType> list) {
        claimTypesC = list;
    }

    public static void setInitialPlacement(Boolean value) {
        initialPlacement = value;
    }

    public static void setInitialPlacementDate(String value) {
        initialPlacementDate = value;
    }

    public static Provider getProvider() {
        return provider;
    }

    public static void setProvider(Provider value) {
        provider = value;
    }

    public static boolean isSubmitting() {
        return submitting;
    }

    public static void setSubmitting(boolean value) {
        submitting = value;
    }

    /**
     * Returns the last value delivered to stringLiveData; right after setStringValue this can
     * still be the old value, because postValue applies later on the main thread.
     */
    public static String getStringValue() {
        Object value = stringLiveData.getValue();
        return (String) (value);
    }

    public static void setStringValue(String value) {
        stringLiveData.postValue(value);
    }

    public static MutableLiveData<String> getStringLiveData() {
        return stringLiveData;
    }

    /**
     * Generic type arguments are erased at runtime, so the unchecked cast performs no check and
     * only lets a result of any payload type be stored in the Object-typed holder.
     */
    @SuppressWarnings("unchecked")
    public static void postSubmitResult(ApiResult<? extends Object> result) {
        submitResult.postValue((ApiResult<Object>) result);
    }

    /** The balances of the selected person's service types (PersonServicesLoader). */
    public static LiveData<ApiResult<Object>> getBalancesLiveData() {
        return balances;
    }

    @SuppressWarnings("unchecked")
    public static void postBalances(ApiResult<? extends Object> result) {
        // Uses setValue, so unlike most post* methods it must be called on the main thread and
        // observers see the value at once.
        balances.setValue((ApiResult<Object>) result);
    }

    public static void postServiceType(String serviceType) {
        ClaimSession.serviceType.setValue(serviceType);
    }

    public static void clearSubmitResult() {
        submitResult.setValue(null);
    }

    /**
     * Removes by position, so an index outside 0 to size minus one throws
     * IndexOutOfBoundsException; setValue with the same list instance still notifies observers.
     */
    public static void removeExpense(int index) {
        expenses.remove(index);
        ClaimSession.expensesLiveData.setValue(expenses);

    }

    public static void clearExpenses() {
        expenses.clear();
        expensesLiveData.setValue(expenses);
    }

    @SuppressWarnings("unchecked")
    public static Expense getExpense(int i) {
        Object value = expensesLiveData.getValue();
        ArrayList<Expense> list = (ArrayList<Expense>) (value);

        Expense expense;
        if (list != null) {
            expense = list.get(i);
        } else {
            expense = null;
        }

        return expense;
    }

    /**
     * Copies the stored placement flag and date onto every expense in place and returns the same
     * list; if setInitialPlacement and setInitialPlacementDate were not called first, each expense
     * receives null.
     */
    public static ArrayList<Expense> applyPlacementToExpenses() {
        for (Expense expense : expenses) {
            expense.setInitialPlacement(initialPlacement);
            expense.setInitialPlacementDate(initialPlacementDate);
        }

        return expenses;
    }

    @SuppressWarnings("unchecked")
    public static Unit clearExpensesIfPresent() {
        Object value = expensesLiveData.getValue();
        ArrayList<Expense> list = (ArrayList<Expense>) (value);
        if (list != null) {
            list.clear();
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    public static LiveData<ArrayList<Triple<String, String, Boolean>>> getAttachmentsLiveData() {
        return attachmentsLiveData;
    }

    public static void downloadAttachment(String title) {
        // With no recorded uploads the method does nothing; otherwise the loop scans uploads in
        // order until a file name equals title, and throws NoSuchElementException when none
        // matches.
        if (!successfulUploads.isEmpty()) {
            Iterator<SuccesfullUpload> iterator = successfulUploads.iterator();

            SuccesfullUpload upload;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                upload = iterator.next();
            } while (!Objects.equals(upload.getFileName(), title));

            new AttachmentDownloader();
            ApiService api = (ApiService) Endpoints.baseUrl.getValue();
            // The base URL depends only on whether the configured environment is CAE; every other
            // environment uses the second base.
            String environmentUrl = EnvironmentConfig.instance.environment == Environment.CAE
                    ? "https://cae.api.example" : "https://cac.api.example";
            // The attachment id of the first upload whose name matched is appended to a fixed
            // claims path, so the request addresses that one stored file.
            String url = environmentUrl + "/v1/mobile/group_benefits/ca" + "/benefits/claims/attachments/" + upload.getAttachmentId();
            // UserContext.instance is created on demand before each token read, so the token
            // fields are read from a fresh empty context when no user context existed.
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext userContext = UserContext.instance;
            String authorisation = "Bearer " + userContext.accessToken;
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext currentUserContext = UserContext.instance;
            String idToken = "Bearer " + currentUserContext.idToken;
            String deviceId = DeviceInfo.getDeviceId();
            String deviceModel = DeviceInfo.deviceModel;
            String osVersion = DeviceInfo.osVersion;
            String channelId = ClaimFormActivity.getLastServiceCode();
            String appVersion = SurveyApplication.getAppContext().getString(2131821284);
            // The request runs asynchronously; the callback receives the title so the downloaded
            // file can be tied back to the requested name.
            api.download(url, authorisation, idToken, deviceId, deviceModel, osVersion, channelId, appVersion)
                    .enqueue((Callback) new AttachmentDownloader.DownloadCallback(title));
        }
    }

    public static void clearAttachmentsList() {
        Object value = attachmentsLiveData.getValue();
        // Acts only when attachmentsLiveData holds a value; it then empties the old list, swaps in
        // a new empty one and publishes that new instance.
        if ((ArrayList<?>) (value) != null) {
            attachments.clear();
            attachments = new ArrayList<>();
            attachmentsLiveData.setValue(attachments);
        }

    }

    public static ClaimObject getClaimObject() {
        return claimObject;
    }

    public static void setClaimObject(ClaimObject obj) {
        claimObject = obj;
    }

    public static void postOtherInfo(Triple<String, String, String> otherInfo) {
        ClaimSession.otherInfo.postValue(otherInfo);
    }

    public static LiveData<List<Provider>> getProvidersLiveData() {
        return providers;
    }

    public static void postProviders(List<Provider> result) {
        providers.setValue(result);
    }

    public static void resetProviders() {
        // Replaces the LiveData object itself, so observers still attached to the previous
        // instance get no later results and must be attached again through getProvidersLiveData.
        providers = new MutableLiveData<>();
    }

    public static LiveData<SubmitClaimServiceBaseResponse> getResponseLiveData() {
        return response;
    }

    public static void postResponse(SubmitClaimServiceBaseResponse response) {
        ClaimSession.response.postValue(response);
    }

    public static void clearResponse() {
        // Uses setValue, so it must run on the main thread; the null clears the last response for
        // new observers.
        response.setValue(null);
    }

    public static List<String> getSelectedIds() {
        return selectedIds;
    }

    public static MutableLiveData<List<String>> getSelectedIdsLiveData() {
        return selectedIdsLiveData;
    }

    public static void setSelectedIds(List<String> list) {
        // Only replaces the plain list; observers of selectedIdsLiveData see nothing until
        // postSelectedIds is called.
        selectedIds = list;
    }

    public static void postSelectedIds(List<String> list) {
        selectedIdsLiveData.setValue(list);
    }

    @SuppressWarnings("unchecked")
    public static void putCoveredPersonsPair(Pair<CoveredPersons, ? extends List<String>> pair) {
        ((Map) coveredPersonsMap).put(pair.getFirst(), pair.getSecond());
    }

    public static List<String> getCoveredPersonsIds(CoveredPersons coveredPersons) {
        return coveredPersonsMap.get(coveredPersons);
    }

    public static final void clearCoveredPersons() {
        coveredPersonsMap.clear();
    }

    @SuppressWarnings("unchecked")
    public static void postAttachResult(ApiResult<? extends Object> result) {
        attachResult.postValue((ApiResult<Object>) result);
    }

    @SuppressWarnings("unchecked")
    public static void postOtherResult(ApiResult<? extends Object> result) {
        otherResult.postValue((ApiResult<Object>) result);
    }

    public static void addAttachment(String file, String fileName, String fileNameUI, String filePathUI, boolean isPDF) {
        // Wraps the values in an AttachmentBody with fileName and file passed in swapped order
        // relative to this method's parameters, and posts it for an observer to pick up.
        attachmentBody.postValue(new AttachmentBody(fileName, file, fileNameUI, filePathUI, isPDF));
    }

    public static void postFileNames(List<String> list) {
        fileNames.postValue(list);
    }

    public static void resetQuestions() {
        // As with resetProviders, observers of the old questions instance no longer receive
        // updates after this swap.
        questions = new MutableLiveData<>();
    }

    public static void postQuestions(List<Questions> list) {
        questions.postValue(list);
    }

    public static void postExpenseTypes(List<ExpenseType> list) {
        expenseTypes.postValue(list);
    }

    public static void clearExpenseTypes() {
        expenseTypes.postValue(null);
    }

    public static void clearAttachmentBody() {
        attachmentBody.setValue(null);
    }

    @SuppressWarnings("unchecked")
    public static void clearAttachmentsCollection() {
        Object value = attachmentsLiveData.getValue();
        ArrayList<Triple<String, String, Boolean>> list =
                (ArrayList<Triple<String, String, Boolean>>) (value);
        if (list != null) {
            list.clear();
        }

    }

    public static LiveData<ApiResult<Object>> getDownloadResultLiveData() {
        return downloadResult;
    }

    public static void clearDownloadResult() {
        downloadResult.setValue(null);
    }

    @SuppressWarnings("unchecked")
    public static void postDownloadResult(ApiResult<? extends Object> result) {
        downloadResult.postValue((ApiResult<Object>) result);
    }

    public static void postSubmitEnabled(boolean enabled) {
        submitEnabled.postValue(enabled);
    }

    public static void clearSubmitEnabled() {
        submitEnabled.setValue(null);
    }

    public static void postServiceTypes(List<ServiceTypes> list) {
        serviceTypes.postValue(list);
    }

    public static void clearServiceTypes() {
        serviceTypes.postValue(null);
    }

    public static void addServiceCodeMapping(String serviceCode, String serviceDescription, List<ExpenseType> expense) {
        // Appends and posts the same growing list, so observers see all mappings added since the
        // last resetServiceCodeMappings; several quick posts may reach them as one update.
        serviceCodeList.add(new Triple<>(serviceCode, serviceDescription, expense));
        serviceCodeMappings.postValue(serviceCodeList);
    }

    public static LiveData<ArrayList<Triple<String, String, List<ExpenseType>>>> getServiceCodeMappingsLiveData() {
        return serviceCodeMappings;
    }

    public static void resetServiceCodeMappings() {
        // Starts a new backing list and posts null, so observers see no mappings until the next
        // addServiceCodeMapping.
        serviceCodeList = new ArrayList<>();
        serviceCodeMappings.postValue(null);
    }

    public static void clearAttachResult() {
        attachResult.setValue(null);
    }

    static {
        // created but not kept
        new MutableLiveData<>();
        // These assignments run once at class load after the field initializers above;
        // attachments, mappings, the claim type lists, provider and claimObject are not set here
        // and stay null until their setters run.
        fileNames = new MutableLiveData<>();
        placementValid = new MutableLiveData<>();
        attachmentsValid = new MutableLiveData<>();
        submitEnabled = new MutableLiveData<>();
        attachmentBody = new MutableLiveData<>();
        successfulUploads = new ArrayList<>();
        otherInfo = new MutableLiveData<>();
        response = new MutableLiveData<>();
        selectedIds = new ArrayList<>();
        selectedIdsLiveData = new MutableLiveData<>();
        expenseTypes = new MutableLiveData<>();
        serviceTypes = new MutableLiveData<>();
        serviceCodeMappings = new MutableLiveData<>();
        serviceCodeList = new ArrayList<>();
        stringLiveData = new MutableLiveData<>();
    }
}
