package util.camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;

/**
 * Класс для подготовки чекера по поддержке работы с камерой через менеджер {@link CameraManager}
 */
public class CameraManagerSupportFactory implements CameraSupportFactory {

    public final CameraManager cameraManager;

    /**
     * Конструктор класса, принимает контекст приложения
     *
     * @param context контекст для получения ссылки на менеджера камер
     */
    public CameraManagerSupportFactory(Context context) {
        // getSystemService can return null; that shows up only when createChecker passes the
        // manager on.
        cameraManager = context.getSystemService(CameraManager.class);
    }

    /** Построение наследника класса {@link SessionSupportChecker}, отвечающего за проверку
     * возможности постройки сессии для переданного id камеры по проверке результата конфигурации
     * через менеджер камер {@link CameraManager} переданного ранее
     *
     * @param cameraId id камеры - устройства у которой строится чекер для консультирования
     * @return построенный чекер
     * @see CameraDeviceSupportChecker
     */
    @Override
    public SessionSupportChecker createChecker(String cameraId) {
        // Each call builds a new checker that queries the camera at once; a CameraAccessException
        // escapes unchecked.
        return new CameraDeviceSupportChecker(cameraManager, cameraId);
    }
}
