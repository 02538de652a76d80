package util.camera;

/**
 * Класс чекера для камеры связанной с указанным id
 */
public interface CameraSupportFactory {

    /** Строит чекер для камеры, id которой передан.
     *
     * @param cameraId id камеры - устройства у которой строится чекер для консультирования
     * @return построенный чекер
     */
    SessionSupportChecker createChecker(String cameraId);
}
