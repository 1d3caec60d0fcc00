/*
 * Base for Common API operations whose result is a plain Status. On failure, createFailedResult
 * returns the failure Status itself, since Status already implements Result.
 */
package app.galtabex;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;

public abstract class StatusOperation extends BaseImplementation.ApiMethodImpl {

    public StatusOperation(final GoogleApiClient googleApiClient) {
        super(Common.API, googleApiClient);
    }

    @Override
    public final Result createFailedResult(final Status status) {
        return status;
    }
}
