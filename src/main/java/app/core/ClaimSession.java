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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import app.core.gk;
import app.core.u1bau131;
import app.core.u2acu4c0;
import app.core.u4cfu406;
import app.core.u582u582;

/**
 * Holds one claim-submission session in static fields, so the state lives for the whole process
 * and every screen shares it. INSTANCE has no fields of its own, so all access goes through the
 * static members.
 */
public final class ClaimSession {
    public static final ClaimSession INSTANCE = new ClaimSession();
    private static final CoveredPersonsMap<CoveredPersons, List<String>> coveredPersonsMap = new CoveredPersonsMap<>();
    public static ArrayList<Expense> expenses = new ArrayList<>();
    public static u4cfu406<ArrayList<Expense>> expensesLiveData = new u4cfu406<>();
    private static u4cfu406<ArrayList<u582u582<String, String, Boolean>>> attachmentsLiveData = new u4cfu406<>();
    private static ArrayList<u582u582<String, String, Boolean>> attachments;
    private static u4cfu406<ArrayList<ExpenseTypeToCoverageCode>> mappingsLiveData = new u4cfu406<>();
    private static ArrayList<ExpenseTypeToCoverageCode> mappings;
    private static u4cfu406<ApiResult<Object>> submitResult = new u4cfu406<>();
    private static u4cfu406<ApiResult<Object>> attachResult = new u4cfu406<>();
    private static u4cfu406<ApiResult<Object>> otherResult = new u4cfu406<>();
    private static u4cfu406<ApiResult<Object>> downloadResult = new u4cfu406<>();
    private static u4cfu406<String> serviceType = new u4cfu406<>();
    private static List<ClaimType> claimTypesA;
    private static List<ClaimType> claimTypesB;
    private static List<ClaimType> claimTypesC;
    private static Boolean initialPlacement;
    private static String initialPlacementDate;
    private static Provider provider;
    private static u4cfu406<List<Provider>> providers = new u4cfu406<>();
    private static u4cfu406<List<Questions>> questions = new u4cfu406<>();
    private static u4cfu406<List<String>> fileNames;
    private static final u4cfu406<Boolean> placementValid;
    private static u4cfu406<Boolean> attachmentsValid;
    private static u4cfu406<Boolean> submitEnabled;
    private static u4cfu406<AttachmentBody> attachmentBody;
    private static ArrayList<SuccesfullUpload> successfulUploads;
    private static u4cfu406<u582u582<String, String, String>> otherInfo;
    private static boolean submitting;
    private static u4cfu406<SubmitClaimServiceBaseResponse> response;
    private static List<String> selectedIds;
    private static u4cfu406<List<String>> selectedIdsLiveData;
    private static ClaimObject claimObject;
    private static final u4cfu406<List<ExpenseType>> expenseTypes;
    private static final u4cfu406<List<ServiceTypes>> serviceTypes;
    private static final u4cfu406<ArrayList<u582u582<String, String, List<ExpenseType>>>> serviceCodeMappings;
    private static ArrayList<u582u582<String, String, List<ExpenseType>>> serviceCodeList;
    private static final u4cfu406<String> stringLiveData;

    private ClaimSession() {}

    public static ArrayList<u582u582<String, String, Boolean>> getAttachments() {
        return attachments;
    }

    public static void setAttachments(ArrayList<u582u582<String, String, Boolean>> list) {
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

    public static u4cfu406<ArrayList<u582u582<String, String, Boolean>>> getAttachmentsMutable() {
        return attachmentsLiveData;
    }

    public static u4cfu406<ArrayList<ExpenseTypeToCoverageCode>> getMappingsMutable() {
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

    public static u4cfu406<Boolean> getPlacementValid() {
        return placementValid;
    }

    public static u4cfu406<Boolean> getAttachmentsValid() {
        return attachmentsValid;
    }

    public static LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public static u4cfu406<AttachmentBody> getAttachmentBodyLiveData() {
        return attachmentBody;
    }

    public static ArrayList<SuccesfullUpload> getSuccessfulUploads() {
        return successfulUploads;
    }

    public static LiveData<u582u582<String, String, String>> getOtherInfoLiveData() {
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

    public static String getStringValue() {
        // LiveData.ˊ marks a value that was never set
        Object value = stringLiveData.ˎ;
        return (String) (value == LiveData.ˊ ? null : value);
    }

    public static void setStringValue(String value) {
        stringLiveData.ˋ(value);
    }

    public static u4cfu406<String> getStringLiveData() {
        return stringLiveData;
    }

    @SuppressWarnings("unchecked")
    public static void postSubmitResult(ApiResult<? extends Object> result) {
        submitResult.ˎ((ApiResult<Object>) result);
    }

    public static void postServiceType(String serviceType) {
        ClaimSession.serviceType.ˎ(serviceType);
    }

    public static void clearSubmitResult() {
        submitResult.ˎ(null);
    }

    /**
     * An index outside 0..size-1 throws. The same list instance is posted again after removal, so
     * observers get the list they already hold, now shorter.
     */
    public static void removeExpense(int index) {
        expenses.remove(index);
        ClaimSession.expensesLiveData.ˎ(expenses);

    }

    public static void clearExpenses() {
        expenses.clear();
        expensesLiveData.ˎ(expenses);
    }

    @SuppressWarnings("unchecked")
    public static Expense getExpense(int i) {
        Object value = expensesLiveData.ˎ;
        ArrayList<Expense> list = (ArrayList<Expense>) (value == LiveData.ˊ ? null : value);

        Expense expense;
        if (list != null) {
            expense = list.get(i);
        } else {
            expense = null;
        }

        return expense;
    }

    /**
     * Copies the current placement flag and date onto every expense, including null values. An
     * empty list is returned unchanged.
     */
    public static ArrayList<Expense> applyPlacementToExpenses() {
        for (Expense expense : expenses) {
            expense.setInitialPlacement(initialPlacement);
            expense.setInitialPlacementDate(initialPlacementDate);
        }

        return expenses;
    }

    @SuppressWarnings("unchecked")
    public static u2acu4c0 clearExpensesIfPresent() {
        Object value = expensesLiveData.ˎ;
        ArrayList<Expense> list = (ArrayList<Expense>) (value == LiveData.ˊ ? null : value);
        if (list != null) {
            list.clear();
            return u2acu4c0.ॱ;
        } else {
            return null;
        }
    }

    public static LiveData<ArrayList<u582u582<String, String, Boolean>>> getAttachmentsLiveData() {
        return attachmentsLiveData;
    }

    /**
     * An empty upload list does nothing. The first upload whose file name equals title is used,
     * compared with Objects.equals so a null title matches a null name. If nothing matches,
     * NoSuchElementException is thrown and no request is made.
     */
    public static void downloadAttachment(String title) {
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
            ApiConfig.Companion apiConfig = ApiConfig.Companion;
            // The base address depends only on whether the configured environment is CAE. Every
            // other environment gets the second address.
            String environmentUrl = ((EnvironmentConfig) EnvironmentConfig.lazyInstance().ˎ()).environment == Environment.CAE
                    ? "https://cae.api.example" : "https://cac.api.example";
            String url = environmentUrl + "/v1/mobile/group_benefits/ca" + "/benefits/claims/attachments/" + upload.getAttachmentId();
            // Creates the shared context if it is missing, so the token reads below never
            // dereference null.
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext userContext = UserContext.instance;
            // Both tokens are sent with a "Bearer " prefix, one as the authorisation value and one
            // as the id token.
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
            // The argument order must match the parameter order of download. The callback gets
            // title so the result can be tied back to the requested file.
            api.download(url, authorisation, idToken, deviceId, deviceModel, osVersion, channelId, appVersion)
                    .ˋ((gk) new AttachmentDownloader.DownloadCallback(title));
        }
    }

    /**
     * Runs only once the live data has been set. The old list is emptied before being replaced, so
     * any caller still holding it sees it empty. The new list is then posted.
     */
    public static void clearAttachmentsList() {
        Object value = attachmentsLiveData.ˎ;
        if ((ArrayList<?>) (value == LiveData.ˊ ? null : value) != null) {
            attachments.clear();
            attachments = new ArrayList<>();
            attachmentsLiveData.ˎ(attachments);
        }

    }

    public static ClaimObject getClaimObject() {
        return claimObject;
    }

    public static void setClaimObject(ClaimObject obj) {
        claimObject = obj;
    }

    public static void postOtherInfo(u582u582<String, String, String> otherInfo) {
        ClaimSession.otherInfo.ˋ(otherInfo);
    }

    public static LiveData<List<Provider>> getProvidersLiveData() {
        return providers;
    }

    public static void postProviders(List<Provider> result) {
        providers.ˎ(result);
    }

    /**
     * Swaps in a new live data object. Observers attached to the old one get no later posts, so
     * callers must fetch it again with getProvidersLiveData.
     */
    public static void resetProviders() {
        providers = new u4cfu406<>();
    }

    public static LiveData<SubmitClaimServiceBaseResponse> getResponseLiveData() {
        return response;
    }

    public static void postResponse(SubmitClaimServiceBaseResponse response) {
        ClaimSession.response.ˋ(response);
    }

    public static void clearResponse() {
        response.ˎ(null);
    }

    public static List<String> getSelectedIds() {
        return selectedIds;
    }

    public static u4cfu406<List<String>> getSelectedIdsLiveData() {
        return selectedIdsLiveData;
    }

    public static void setSelectedIds(List<String> list) {
        selectedIds = list;
    }

    public static void postSelectedIds(List<String> list) {
        selectedIdsLiveData.ˎ(list);
    }

    /**
     * The raw Map cast lets the wildcard-typed list be stored under the declared value type.
     * Putting the same key again replaces the earlier ids.
     */
    @SuppressWarnings("unchecked")
    public static void putCoveredPersonsPair(u1bau131<CoveredPersons, ? extends List<String>> pair) {
        ((Map) coveredPersonsMap).put(pair.ˋ, pair.ˎ);
    }

    /**
     * Returns null for a person that was never put or was removed by clearCoveredPersons.
     */
    public static List<String> getCoveredPersonsIds(CoveredPersons coveredPersons) {
        return coveredPersonsMap.get(coveredPersons);
    }

    public static final void clearCoveredPersons() {
        coveredPersonsMap.clear();
    }

    @SuppressWarnings("unchecked")
    public static void postAttachResult(ApiResult<? extends Object> result) {
        attachResult.ˋ((ApiResult<Object>) result);
    }

    @SuppressWarnings("unchecked")
    public static void postOtherResult(ApiResult<? extends Object> result) {
        otherResult.ˋ((ApiResult<Object>) result);
    }

    public static void addAttachment(String file, String fileName, String fileNameUI, String filePathUI, boolean isPDF) {
        attachmentBody.ˋ(new AttachmentBody(fileName, file, fileNameUI, filePathUI, isPDF));
    }

    public static void postFileNames(List<String> list) {
        fileNames.ˋ(list);
    }

    /**
     * Like resetProviders, this replaces the live data object, so observers must fetch it again to
     * see later questions.
     */
    public static void resetQuestions() {
        questions = new u4cfu406<>();
    }

    public static void postQuestions(List<Questions> list) {
        questions.ˋ(list);
    }

    public static void postExpenseTypes(List<ExpenseType> list) {
        expenseTypes.ˋ(list);
    }

    public static void clearExpenseTypes() {
        expenseTypes.ˋ(null);
    }

    public static void clearAttachmentBody() {
        attachmentBody.ˎ(null);
    }

    @SuppressWarnings("unchecked")
    public static void clearAttachmentsCollection() {
        Object value = attachmentsLiveData.ˎ;
        ArrayList<u582u582<String, String, Boolean>> list =
                (ArrayList<u582u582<String, String, Boolean>>) (value == LiveData.ˊ ? null : value);
        if (list != null) {
            list.clear();
        }

    }

    public static void clearDownloadResult() {
        downloadResult.ˎ(null);
    }

    public static void postSubmitEnabled(boolean enabled) {
        submitEnabled.ˋ(enabled);
    }

    public static void clearSubmitEnabled() {
        submitEnabled.ˎ(null);
    }

    public static void postServiceTypes(List<ServiceTypes> list) {
        serviceTypes.ˋ(list);
    }

    public static void clearServiceTypes() {
        serviceTypes.ˋ(null);
    }

    /**
     * Appends to the shared list and posts that same list again, so every post carries all
     * mappings added since the last reset.
     */
    public static void addServiceCodeMapping(String serviceCode, String serviceDescription, List<ExpenseType> expense) {
        serviceCodeList.add(new u582u582<>(serviceCode, serviceDescription, expense));
        serviceCodeMappings.ˋ(serviceCodeList);
    }

    public static LiveData<ArrayList<u582u582<String, String, List<ExpenseType>>>> getServiceCodeMappingsLiveData() {
        return serviceCodeMappings;
    }

    /**
     * Starts a fresh list so later additions never change a list already handed to observers, and
     * posts null so observers see the reset.
     */
    public static void resetServiceCodeMappings() {
        serviceCodeList = new ArrayList<>();
        serviceCodeMappings.ˋ(null);
    }

    public static void clearAttachResult() {
        attachResult.ˎ(null);
    }

    static {
        // created but not kept
        new u4cfu406<>();
        // Every field that other methods read without a null check is given a non-null starting
        // value here.
        fileNames = new u4cfu406<>();
        placementValid = new u4cfu406<>();
        attachmentsValid = new u4cfu406<>();
        submitEnabled = new u4cfu406<>();
        attachmentBody = new u4cfu406<>();
        successfulUploads = new ArrayList<>();
        otherInfo = new u4cfu406<>();
        response = new u4cfu406<>();
        selectedIds = new ArrayList<>();
        selectedIdsLiveData = new u4cfu406<>();
        expenseTypes = new u4cfu406<>();
        serviceTypes = new u4cfu406<>();
        serviceCodeMappings = new u4cfu406<>();
        serviceCodeList = new ArrayList<>();
        stringLiveData = new u4cfu406<>();
    }
}
