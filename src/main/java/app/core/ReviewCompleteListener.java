package app.core;

public final class ReviewCompleteListener<ResultT> implements ReviewFlowListener<ReviewInfo>
{
    private ResultValue<ReviewInfo> request;
    
    public ReviewCompleteListener(final ResultValue<ReviewInfo> request) {
        this.request = request;
    }
    
    @Override
    public final void onComplete(final ResultValue<ReviewInfo> resultValue) {
        Intrinsics.checkNotNullParameter(resultValue, "req");
        // Keeps the result of the request given at construction, not of resultValue; a failed
        // result leaves the pending review unchanged.
        if (resultValue.isSuccessful()) {
            AppReviewPrompt.setPendingReview(this.request.getResult());
        }
    }
}
