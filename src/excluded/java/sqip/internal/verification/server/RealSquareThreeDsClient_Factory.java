/*
 * Assembles RealSquareThreeDsClient from six dependencies: the ConnectErrorResponse JSON adapter,
 * the SquareThreeDsService, a NetworkMonitor, Android Resources, DeviceInfo and a String passed as
 * speleoId. The factory stores one provider per dependency. get() resolves all six and passes them
 * to newInstance(), which calls the client constructor. No null checks are made here, so any null
 * a provider returns reaches the constructor as it is. The Singleton scope metadata does not make
 * this factory cache anything.
 */
package sqip.internal.verification.server;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.content.res.Resources;

import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;
import sqip.internal.verification.models.ConnectErrorResponse;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class RealSquareThreeDsClient_Factory implements Factory<RealSquareThreeDsClient> {
  /**
   * Its type is a JSON adapter, but the field and parameter call it a converter; both names refer
   * to the client's first constructor argument.
   */
  private final Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider;

  private final Provider<SquareThreeDsService> squareThreeDsServiceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * This is the only String among the six dependencies, so a change in the provider wiring is not
   * caught by a type mismatch the way it would be for the others.
   */
  private final Provider<String> speleoIdProvider;

  /**
   * The parameter order here, in create() and in newInstance() must stay in step with the client's
   * constructor, since every argument is passed by position.
   */
  public RealSquareThreeDsClient_Factory(
      Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<SquareThreeDsService> squareThreeDsServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<String> speleoIdProvider) {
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
      Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<SquareThreeDsService> squareThreeDsServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<String> speleoIdProvider) {
    return new RealSquareThreeDsClient_Factory(verificationErrorConverterProvider, squareThreeDsServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider, speleoIdProvider);
  }

  public static RealSquareThreeDsClient newInstance(
      JsonAdapter<ConnectErrorResponse> verificationErrorConverter,
      SquareThreeDsService squareThreeDsService, NetworkMonitor networkMonitor,
      Resources resources, DeviceInfo deviceInfo, String speleoId) {
    // Creates a new client on each call, so two get() calls give two distinct clients even when
    // every provider returns the same objects.
    return new RealSquareThreeDsClient(verificationErrorConverter, squareThreeDsService, networkMonitor, resources, deviceInfo, speleoId);
  }
}
