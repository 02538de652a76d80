package util.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.SessionConfiguration;

/**
 * Используется для проверки поддержки камеры с помощью сессионной конфигурации
 * {@link SessionConfiguration}
 */
public interface SessionSupportChecker {
    /** Возвращает результат проверки сессионной конфигурации.
     *
     * @param config конфиг, для которого проверяется его подерржаемость
     * @return статус результата проверки сессионной конфигурации
     * @throws CameraAccessException если есть ошибка доступа к камере
     */
    SupportResult checkSupport(SessionConfiguration config) throws CameraAccessException;

    /** Класс результата помернки наличия поддержки камерой сессии по параметрам {@link
     * SessionConfiguration}. Основное поле тут status - результат проверки
     */
    final class SupportResult {
        /** Результат поверки наличия поддержки камерой сессии по параметрам {@link
         * SessionConfiguration}
         */
        public final int status;

        /**
         * Режим получения результата проверки наличия поддержки камерой сессии по параметрам
         * {@link SessionConfiguration}
         */
        public final int mode;

        /** Время сборки прошивки в миллисекундах либо 0
         */
        public final long timestamp;

        /** Конструктор класса <code>SupportResult</code>
         *
         * @param status статус результата
         * @param mode режим получения результата
         * @param timestamp время, миллисекунды
         * @see SessionConfiguration
         */
        public SupportResult(int status, int mode, long timestamp) {
            // CompositeSupportChecker treats status 0 as no answer and moves to the next checker.
            // CameraDeviceSupportChecker uses 1 for supported and 2 for not. No range check is
            // made here.
            this.status = status;
            // Mode 2 comes from CameraDeviceSupportChecker and mode 0 from the composite's default
            // result.
            this.mode = mode;
            this.timestamp = timestamp;
        }

        /** Статус результата проверки поддержки камерой конфигурации сессии
         *
         * @return код статуса результата проверки
         */
        public int getStatus() {
            return status;
        }
    }
}
