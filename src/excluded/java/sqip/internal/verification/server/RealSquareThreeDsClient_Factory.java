package sqip.internal.verification.server;

import A9.c_2;

import R8.e_2;
import R8.h_2;
import R8.t_2;
import R8.u_2;

import android.content.res.Resources;

import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;
import sqip.internal.verification.models.ConnectErrorResponse;

@e_2
@t_2("javax.inject.Named")
@u_2("javax.inject.Singleton")
public final class RealSquareThreeDsClient_Factory implements h_2<RealSquareThreeDsClient> {
  private final c_2<I8.h_2<ConnectErrorResponse>> verificationErrorConverterProvider;

  private final c_2<SquareThreeDsService> squareThreeDsServiceProvider;

  private final c_2<NetworkMonitor> networkMonitorProvider;

  private final c_2<Resources> resourcesProvider;

  private final c_2<DeviceInfo> deviceInfoProvider;

  private final c_2<String> speleoIdProvider;

  /**
   * The parameter order here, in create() and in newInstance() must stay in step with the client's
   * constructor, since every argument is passed by position.
   */
  public RealSquareThreeDsClient_Factory(
      c_2<I8.h_2<ConnectErrorResponse>> verificationErrorConverterProvider,
      c_2<SquareThreeDsService> squareThreeDsServiceProvider,
      c_2<NetworkMonitor> networkMonitorProvider, c_2<Resources> resourcesProvider,
      c_2<DeviceInfo> deviceInfoProvider, c_2<String> speleoIdProvider) {
    this.verificationErrorConverterProvider = verificationErrorConverterProvider;
    this.squareThreeDsServiceProvider = squareThreeDsServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.speleoIdProvider = speleoIdProvider;
  }

  @Override
  public RealSquareThreeDsClient get() {
    // Providers are resolved left to right in constructor order. If one of them throws,
    // construction stops before the client exists and the later providers are never asked.
    return newInstance(verificationErrorConverterProvider.get(), squareThreeDsServiceProvider.get(), networkMonitorProvider.get(), resourcesProvider.get(), deviceInfoProvider.get(), speleoIdProvider.get());
  }

  public static RealSquareThreeDsClient_Factory create(
      c_2<I8.h_2<ConnectErrorResponse>> verificationErrorConverterProvider,
      c_2<SquareThreeDsService> squareThreeDsServiceProvider,
      c_2<NetworkMonitor> networkMonitorProvider, c_2<Resources> resourcesProvider,
      c_2<DeviceInfo> deviceInfoProvider, c_2<String> speleoIdProvider) {
    return new RealSquareThreeDsClient_Factory(verificationErrorConverterProvider, squareThreeDsServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider, speleoIdProvider);
  }

  public static RealSquareThreeDsClient newInstance(
      I8.h_2<ConnectErrorResponse> verificationErrorConverter,
      SquareThreeDsService squareThreeDsService, NetworkMonitor networkMonitor,
      Resources resources, DeviceInfo deviceInfo, String speleoId) {
    return new RealSquareThreeDsClient(verificationErrorConverter, squareThreeDsService, networkMonitor, resources, deviceInfo, speleoId);
  }
}
