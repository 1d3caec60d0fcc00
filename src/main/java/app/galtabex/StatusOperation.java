package app.galtabex;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusOperation extends FeedbackOutAdapter {

    public StatusOperation(final GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(final Status status) {
        return status;
    }
}
