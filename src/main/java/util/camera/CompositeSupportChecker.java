package util.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;

/**
 * Строит композит из нескольких {@link SessionSupportChecker} последовательно проверяет
 * их возвращая первое значение с непустым статусом. Если все свчения нулевые, то и вызов
 * вернет нулевое значение
 */
public final class CompositeSupportChecker implements SessionSupportChecker {
    /**
     * Kept by reference and consulted in list order, so earlier checkers take priority.
     */
    public final List<SessionSupportChecker> checkers;

    public CompositeSupportChecker(List<SessionSupportChecker> checkers) {
        this.checkers = checkers;
    }

    /** Метод последовательно проверяет все входящие в композит проверщики и возвращает
     * результат первого с ненулевый статусом
     *
     * @param config конфиг сессии, для которого прозодится проверка
     * @return результат проверки
     */
    @Override
    public SessionSupportChecker.SupportResult checkSupport(SessionConfiguration config)
            throws CameraAccessException {
        for (SessionSupportChecker checker : checkers) {
            SessionSupportChecker.SupportResult supportCheck = checker.checkSupport(config);
            // Status 0 counts as no answer. An exception from any checker stops the loop and
            // propagates.
            if (supportCheck.getStatus() != 0) {
                return supportCheck;
            }
        }

        // Also the result for an empty list.
        return new SessionSupportChecker.SupportResult(0, 0, 0L);
    }
}
