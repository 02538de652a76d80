// Stand-in for a device's cameras under CameraX (a device is not rebuilt; Robolectric has no camera): the
// CameraX configuration that the manifest names in place of camera-camera2's. It makes a back and a front
// FileCamera, gives every use case the one stream size the cameras have, and gives image analysis the
// cameras' frame reader.
package camera;

import android.util.Size;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.CameraInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileCameraConfig implements CameraXConfig.Provider {
    /** The size of every camera's frames. */
    static final Size SIZE = new Size(640, 480);

    @Override
    public CameraXConfig getCameraXConfig() {
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, selector, timeout, config, calculator) ->
                        new Factory())
                .setDeviceSurfaceManagerProvider((context, cameraManager, ids) -> new SurfaceManager())
                .setUseCaseConfigFactoryProvider(context -> (captureType, captureMode) -> {
                    MutableOptionsBundle options = MutableOptionsBundle.create();
                    options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, config, builder) -> {
                    });
                    options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> {
                    });
                    if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
                        options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                                (width, height, format, queueDepth, usage) -> new FrameReader(width, height, format,
                                        queueDepth));
                    }
                    return OptionsBundle.from(options);
                })
                .build();
    }

    private static final class Factory implements CameraFactory {
        private final Map<String, FileCamera> cameras = new LinkedHashMap<>();
        private int mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED;

        Factory() {
            cameras.put("0", new FileCamera("0", CameraSelector.LENS_FACING_BACK, true));
            cameras.put("1", new FileCamera("1", CameraSelector.LENS_FACING_FRONT, false));
        }

        @Override
        public CameraInternal getCamera(String cameraId) {
            return cameras.get(cameraId);
        }

        @Override
        public Set<String> getAvailableCameraIds() {
            return cameras.keySet();
        }

        @Override
        public CameraCoordinator getCameraCoordinator() {
            return new CameraCoordinator() {
                @Override
                public List<List<CameraSelector>> getConcurrentCameraSelectors() {
                    return new ArrayList<>();
                }

                @Override
                public List<CameraInfo> getActiveConcurrentCameraInfos() {
                    return new ArrayList<>();
                }

                @Override
                public void setActiveConcurrentCameraInfos(List<CameraInfo> cameraInfos) {
                }

                @Override
                public String getPairedConcurrentCameraId(String cameraId) {
                    return null;
                }

                @Override
                public int getCameraOperatingMode() {
                    return mode;
                }

                @Override
                public void setCameraOperatingMode(int cameraOperatingMode) {
                    mode = cameraOperatingMode;
                }

                @Override
                public void addListener(ConcurrentCameraModeListener listener) {
                }

                @Override
                public void removeListener(ConcurrentCameraModeListener listener) {
                }

                @Override
                public void shutdown() {
                }

                @Override
                public void onCamerasUpdated(List<String> cameraIds) {
                }
            };
        }

        @Override
        public Object getCameraManager() {
            return null;
        }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            List<CameraIdentifier> ids = new ArrayList<>();
            for (String id : cameras.keySet()) {
                ids.add(CameraIdentifier.create(id));
            }
            return ConstantObservable.withValue(ids);
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
        }
    }

    /** Every stream gets the cameras' one size. */
    private static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size,
                StreamUseCase streamUseCase) {
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.VGA);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
                List<AttachedSurfaceInfo> existingSurfaces, Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigs,
                boolean isPreviewStabilizationOn, boolean hasVideoCapture, boolean isFeatureComboInvocation,
                boolean findMaxSupportedFrameRate) {
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (UseCaseConfig<?> config : newUseCaseConfigs.keySet()) {
                specs.put(config, StreamSpec.builder(SIZE).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, new HashMap<>(), 30);
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }
}
