package morpho.ccmid.android.sdk.network.responses;

import android.os.Parcelable;

/** The outcome of enrolling a factor. */
public interface IEnrolmentData extends Parcelable {

    enum STATUS_ENROLLMENT { ACCEPTED, REJECTED, PENDING }

    STATUS_ENROLLMENT getStatusProcess();

    void setTemplate(String template);

    String getBiometricAlgorithm();

    void setBiometricAlgorithm(String biometricAlgorithm);
}
