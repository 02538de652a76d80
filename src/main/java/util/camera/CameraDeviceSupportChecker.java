package util.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

/**
 * Класс проверки возможности открытия сессии параметров камеры {@link SessionConfiguration} с
 * помощью текущего устройства
 */
public class CameraDeviceSupportChecker implements SessionSupportChecker {
    public final CameraDevice.CameraDeviceSetup setup;

    /**
     * Конструктор класса, принимает менеджер камер и id изучаемой камеры
     *
     * @param manager менеджер камер
     * @param cameraId id камеры - устройства у которой строится чекер для консультирования
     */
    public CameraDeviceSupportChecker(CameraManager manager, String cameraId) {
        // The checked CameraAccessException leaves the constructor unchecked, so createChecker
        // callers are not forced to catch it.
        try {
            setup = manager.getCameraDeviceSetup(cameraId);
        } catch (CameraAccessException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Возвращает конфигурацию получения сведений о возможности сконфигурировать сессию для
     * переданной камере
     *
     * @param sessionConfig проверяемая конфигурация
     * @return результат проверки
     */
    @Override
    public SupportResult checkSupport(SessionConfiguration sessionConfig)
            throws CameraAccessException {
        // Status 1 means supported and 2 means not supported. Mode is always 2, and the timestamp
        // comes from getBuildDateMillis.
        return new SupportResult(
                    setup.isSessionConfigurationSupported(sessionConfig) ? 1 : 2,
                    2,
                    getBuildDateMillis());
    }

    /** Возвращает время сборки прошивки. Это значение вынимается из системных свойств
     * <code>ro.build.date.utc</code>
     *
     * @return время сборки прошивки в миллисекундах либо 0
     */
    public static long getBuildDateMillis() {
        // Read from Build.TIME, which the platform takes from the Android system property (seconds),
        // so "1500" gives 1500000 ms. A missing or non-numeric value gives 0.
        String buildTimestamp = Build.TIME > 0 ? String.valueOf(Build.TIME / 1000) : null;
        if (buildTimestamp != null) {
            try {
                return Long.parseLong(buildTimestamp) * 1000;
            } catch (NumberFormatException e) {
                // Игнорируем
            }
        }

        return 0L;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
