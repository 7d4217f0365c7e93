/*
 * The Dagger bindings for the verification screen. They cover the application Context and its
 * Resources, an IO dispatcher, a main-thread delayed executor and the process id string. They also
 * build a Moshi-backed Retrofit service whose base URL comes from a system property. Singleton
 * bindings are built once per component, so Retrofit reads the property the first time the service
 * is needed.
 */
package sqip.internal.verification

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sqip.internal.DelayedExecutor
import sqip.internal.MainThreadDelayedExecutor
import sqip.internal.SpeleoIdGenerator
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.server.SquareThreeDsService
import javax.inject.Named
import javax.inject.Singleton

@Module
internal object BuyerVerificationModule {
  const val BACKGROUND_DISPATCHER = "background_dispatcher"
  const val SPELEO_ID = "speleo_id"

  /** The setting that holds the verification server's base URL. */
  const val SERVER_URL_PROPERTY = "sqip.server_url"

  /** The application's Context: the screen sets it in onCreate, before it is injected. */
  lateinit var applicationContext: Context

  /**
   * Throws UninitializedPropertyAccessException if the screen has not yet set applicationContext.
   */
  @Provides
  fun context(): Context = applicationContext

  @Provides
  fun resources(context: Context): Resources = context.resources

  @Provides
  @Named(BACKGROUND_DISPATCHER)
  fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

  /**
   * Delayed work runs on the main looper and is timed with the wall clock.
   */
  @Provides
  fun delayedExecutor(): DelayedExecutor =
    MainThreadDelayedExecutor(Handler(Looper.getMainLooper()), System::currentTimeMillis)

  /**
   * Exposes the generator's UUID string under a name, so it can be injected as a plain String.
   */
  @Provides
  @Named(SPELEO_ID)
  fun provideSpeleoId(generator: SpeleoIdGenerator): String = generator.speleoId

  @Provides
  @Singleton
  fun moshi(): Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

  @Provides
  @Singleton
  fun createErrorResponseAdapter(moshi: Moshi): JsonAdapter<ConnectErrorResponse> =
    moshi.adapter(ConnectErrorResponse::class.java)

  /**
   * Retrofit rejects a null base URL and requires a URL with a path to end in "/". The URL read
   * here stays for the component's life.
   */
  @Provides
  @Singleton
  fun retrofit(moshi: Moshi): Retrofit = Retrofit.Builder()
      .baseUrl(System.getProperty(SERVER_URL_PROPERTY))
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()

  @Provides
  @Singleton
  fun squareThreeDsService(retrofit: Retrofit): SquareThreeDsService =
    retrofit.create(SquareThreeDsService::class.java)
}
