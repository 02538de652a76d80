// Stand-in for the payment SDK (not to be had): its back-end (mobile gateway) services.
package tshsdk;

public final class Component {
    public static final Component INSTANCE = new Component();
    private final CardService cardService = new CardService();
    private final EnrollmentService enrollmentService = new EnrollmentService();

    private Component() {
    }

    public CardService cardService() {
        return cardService;
    }

    public EnrollmentService enrollmentService() {
        return enrollmentService;
    }
}
