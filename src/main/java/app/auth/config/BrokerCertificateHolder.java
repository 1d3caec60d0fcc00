package app.auth.config;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Single-constant enum, so one holder instance exists per class loader.
 */
public enum BrokerCertificateHolder {
    INSTANCE;

    @SuppressFBWarnings(
            justification = "by design (for now), allowing common to use the data initialized by broker.",
            value = "ME_ENUM_FIELD_SETTER")
    private CertificateLoader mCertificateLoader;

    public void setCertificateLoader(CertificateLoader bindLister) {
    }

    public CertificateLoader getCertificateLoader() {
        return null;
    }

    /** Loads the broker's certificates; the loader library is not part of this app. */
    public interface CertificateLoader {
    }
}
