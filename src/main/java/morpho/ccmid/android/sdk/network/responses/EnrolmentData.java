package morpho.ccmid.android.sdk.network.responses;

import android.os.Parcel;
import org.json.JSONObject;

/**
 * The outcome of enrolling a factor: the step reached of the steps needed, the status, and the template
 * or biometric algorithm that the server keeps for it ({"currentStep", "totalSteps", "status", "template",
 * "biometricAlgorithm"}).
 */
public class EnrolmentData implements IEnrolmentData {
    public static final Creator<EnrolmentData> CREATOR = new Creator<EnrolmentData>() {
        @Override
        public EnrolmentData createFromParcel(Parcel in) {
            EnrolmentData data = new EnrolmentData(in.readInt(), in.readInt(), STATUS_ENROLLMENT.valueOf(in.readString()), in.readString());
            data.biometricAlgorithm = in.readString();
            return data;
        }

        @Override
        public EnrolmentData[] newArray(int size) {
            return new EnrolmentData[size];
        }
    };

    private int currentStep;
    private int totalSteps;
    private STATUS_ENROLLMENT statusProcess;
    private String template;
    private String biometricAlgorithm;

    public EnrolmentData() {
        this(0, 1, STATUS_ENROLLMENT.ACCEPTED, "");
    }

    public EnrolmentData(int currentStep, int totalSteps, STATUS_ENROLLMENT statusProcess, String template) {
        this.currentStep = currentStep;
        this.totalSteps = totalSteps;
        this.statusProcess = statusProcess;
        this.template = template;
    }

    public EnrolmentData(JSONObject json) {
        this(json.optInt("currentStep", 0), json.optInt("totalSteps", 1),
                STATUS_ENROLLMENT.valueOf(json.optString("status", STATUS_ENROLLMENT.ACCEPTED.name())),
                json.optString("template", ""));
        this.biometricAlgorithm = json.optString("biometricAlgorithm", null);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    @Override
    public STATUS_ENROLLMENT getStatusProcess() {
        return statusProcess;
    }

    public String getTemplate() {
        return template;
    }

    @Override
    public void setTemplate(String template) {
        this.template = template;
    }

    @Override
    public String getBiometricAlgorithm() {
        return biometricAlgorithm;
    }

    @Override
    public void setBiometricAlgorithm(String biometricAlgorithm) {
        this.biometricAlgorithm = biometricAlgorithm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentStep);
        dest.writeInt(totalSteps);
        dest.writeString(statusProcess.name());
        dest.writeString(template);
        dest.writeString(biometricAlgorithm);
    }
}
