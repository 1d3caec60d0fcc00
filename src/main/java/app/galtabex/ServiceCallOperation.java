/*
 * Runs one call on the Common API and reports its outcome as a Status. doExecute gets the service
 * from the connected client and passes it a StatusCallback tied to this operation. The status code
 * that the service later passes to zab becomes this operation's result, while failure results come
 * from StatusOperation.
 */
package app.galtabex;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.service.zaa;
import com.google.android.gms.common.internal.service.zah;
import com.google.android.gms.common.internal.service.zal;

public final class ServiceCallOperation extends StatusOperation {

    public ServiceCallOperation(final GoogleApiClient client) {
        super(client);
    }

    @Override
    public final void doExecute(final Api.AnyClient client) throws RemoteException {
        ((zal) ((zah) client).getService()).zae(new StatusCallback(this));
    }

    /** Delivers the service's status code to the operation as its result. */
    static final class StatusCallback extends zaa {
        private final ServiceCallOperation operation;

        StatusCallback(ServiceCallOperation operation) {
            this.operation = operation;
        }

        @Override
        public void zab(int statusCode) {
            operation.setResult(new Status(statusCode));
        }
    }
}
