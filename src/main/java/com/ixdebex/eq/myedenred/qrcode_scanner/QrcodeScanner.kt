/*
 * Drives a CameraX preview and frame analysis that feeds an ML Kit scanner limited to QR codes,
 * with the preview drawn into a Flutter surface texture. start waits for the camera provider on
 * the main executor, binds both use cases and then reports image size, flash availability and
 * texture id. Each analyzed frame passes a throttle flag, so at most one frame goes to the scanner
 * per detection timeout window; decoded values go to the scan callback and failures to the error
 * callback. stop unbinds and clears the camera state, and toggleTorch needs a bound camera.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.ixdebex.eq.myedenred.qrcode_scanner.exception.AlreadyStartedException
import com.ixdebex.eq.myedenred.qrcode_scanner.exception.AlreadyStoppedException
import com.ixdebex.eq.myedenred.qrcode_scanner.exception.CameraError
import com.ixdebex.eq.myedenred.qrcode_scanner.exception.TorchWhenStoppedException
import com.ixdebex.eq.myedenred.qrcode_scanner.models.QrcodeScannerStartParameters

import io.flutter.view.TextureRegistry

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

internal class QrcodeScanner(
  private val activity: Activity,
  private val textureRegistry: TextureRegistry,
  internal val qrcodeScannerCallback: (List<String>) -> Unit,
  private val qrcodeScannerErrorCallback: (String) -> Unit
) {
  @ExperimentalGetImage
  val captureOutput: ImageAnalysis.Analyzer = ImageAnalysis.Analyzer { imageProxy ->
    val mediaImage = imageProxy.image ?: return@Analyzer
    val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
    // A frame is scanned only while the flag is false. Skipped frames must still be closed,
    // because ImageAnalysis delivers no new frame until the current one is closed.
    if (scannerTimeout) {
      imageProxy.close()
      return@Analyzer
    } else {
      scannerTimeout = true
    }
    scanner
      .process(image)
      .addOnSuccessListener { barcodes ->
        val qrcodes = mutableListOf<String>()
        // Barcodes without a raw value are dropped, and an empty result never reaches the scan
        // callback.
        barcodes.forEach {
          it.rawValue?.let { value -> qrcodes.add(value) }
        }
        if (qrcodes.isNotEmpty()) {
          qrcodeScannerCallback(qrcodes)
        }
      }
      .addOnFailureListener { e ->
        qrcodeScannerErrorCallback(e.localizedMessage ?: e.toString())
      }
      .addOnCompleteListener {
        // The complete listener runs after either success or failure, so the frame is always
        // closed once scanning ends.
        imageProxy.close()
      }

    // With the default 250 ms, the flag clears a quarter second later, which allows about four
    // scans per second. The analyzer also runs on the main executor, so the flag is only touched
    // on the main thread.
    Handler(Looper.getMainLooper()).postDelayed({
      scannerTimeout = false
    }, detectionTimeout)
  }

  private var lastScanned: List<String>? = null
  /**
   * Default in milliseconds; each call to start replaces it.
   */
  private var detectionTimeout: Long = 250
  private var scannerTimeout = false
  private var cameraProvider: ProcessCameraProvider? = null
  private var camera: Camera? = null
  private var preview: Preview? = null
  private var textureEntry: TextureRegistry.SurfaceTextureEntry? = null
  private var scanner = BarcodeScanning.getClient(
    BarcodeScannerOptions.Builder()
      .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
      .build()
  )

  @Throws(AlreadyStartedException::class)
  fun start(
    cameraPosition: CameraSelector,
    torch: Boolean,
    torchStateCallback: (Int) -> Unit,
    qrcodeScannerStartedCallback: (QrcodeScannerStartParameters) -> Unit,
    detectionTimeout: Long
  ) {
    this.detectionTimeout = detectionTimeout
    // The timeout is stored even when this throws.
    if (camera?.cameraInfo != null && preview != null && textureEntry != null) {
      throw AlreadyStartedException()
    }
    val future = ProcessCameraProvider.getInstance(activity)
    val executor = ContextCompat.getMainExecutor(activity)
    // The listener runs later on the main thread, so start returns before the camera is bound and
    // the started callback fires afterwards.
    future.addListener({
      cameraProvider = future.get()
      if (cameraProvider == null) {
        throw CameraError()
      }
      // Use cases bound to this provider earlier are unbound before the new ones are bound.
      cameraProvider!!.unbindAll()
      textureEntry = textureRegistry.createSurfaceTexture()
      // The Flutter texture is sized to the resolution CameraX asks for, then wrapped in a Surface
      // and handed back.
      val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { request: SurfaceRequest ->
        val texture: SurfaceTexture = textureEntry!!.surfaceTexture()
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        val surface = Surface(texture)
        request.provideSurface(surface, executor) {}
      }
      preview = Preview.Builder().build()
      preview!!.setSurfaceProvider(surfaceProvider)

      // Frames that arrive while the analyzer is busy are dropped, leaving only the newest.
      val analysisUseCase = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
      analysisUseCase.setAnalyzer(executor, captureOutput)

      camera = cameraProvider!!.bindToLifecycle(
        activity as LifecycleOwner,
        cameraPosition,
        preview,
        analysisUseCase
      )
      // Torch changes are passed to the callback as integers while the activity lifecycle is
      // active.
      camera!!.cameraInfo.torchState.observe(activity as LifecycleOwner) { state: Int ->
        torchStateCallback(state)
      }
      camera!!.cameraControl.enableTorch(torch)

      val resolutionInfo = analysisUseCase.resolutionInfo!!
      val orientation = camera!!.cameraInfo.sensorRotationDegrees
      // Width and height swap unless the sensor rotation is 0 or 180. For example, rotation 90
      // with a 640x480 analysis resolution reports width 480 and height 640.
      val isSwapped = (orientation % 180) == 0
      val imageWidth = if (isSwapped) resolutionInfo.resolution.width.toDouble() else resolutionInfo.resolution.height.toDouble()
      val imageHeight = if (isSwapped) resolutionInfo.resolution.height.toDouble() else resolutionInfo.resolution.width.toDouble()

      qrcodeScannerStartedCallback(
        QrcodeScannerStartParameters(
          imageWidth,
          imageHeight,
          camera!!.cameraInfo.hasFlashUnit(),
          textureEntry!!.id()
        )
      )
    }, executor)
  }

  @Throws(AlreadyStoppedException::class)
  fun stop() {
    // Throws only when both camera and preview are already null.
    if (camera == null && preview == null) {
      throw AlreadyStoppedException()
    }
    val owner = activity as LifecycleOwner
    // The torch observer is removed before unbinding, so the callback gets no further updates.
    camera?.cameraInfo?.torchState?.removeObservers(owner)
    cameraProvider?.unbindAll()
    textureEntry?.release()
    camera = null
    preview = null
    textureEntry = null
    cameraProvider = null
  }

  @Throws(TorchWhenStoppedException::class)
  fun toggleTorch(enable: Boolean) {
    // With no bound camera, the safe call yields null and the exception is thrown.
    camera?.cameraControl?.enableTorch(enable) ?: throw TorchWhenStoppedException()
  }
}
