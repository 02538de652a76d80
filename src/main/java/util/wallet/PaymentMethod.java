package util.wallet;

//Enum for identifying the source of provisioning
public enum PaymentMethod {
    /**
     * getValue differs from name(): ON_FILE gives on-file and READER_MODE gives readermode.
     */
    BANK_APP("bankApp"),
    ON_FILE("on-file"),
    MANUAL("manual"),
    OCR("ocr"),
    READER_MODE("readermode");

    private String value;

    PaymentMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
