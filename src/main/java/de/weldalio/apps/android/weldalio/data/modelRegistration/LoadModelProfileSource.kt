/*
 * Loads one model profile by its id inside the block given to
 * ModelRegistrationRemoteDataSource.subscribeOnConnection and turns the service response into a
 * ModelProfile. The images field arrives as JSON text and is parsed with the shared Moshi instance
 * into a list of Image, while every other field is copied across unchanged. A failed request is
 * passed to the emitter instead of a profile.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.products.models.Image
import de.weldalio.apps.android.weldalio.data.user.models.ModelProfile
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LoadModelProfileSource(private val profileId: String) : ObservableOnSubscribe<ModelProfile> {
    override fun subscribe(emitter: ObservableEmitter<ModelProfile>) {
        ModelRegistrationRemoteDataSource.subscribeOnConnection {

            ModelRegistrationRemoteDataSource.modelProfileService
                    .loadModelProfile(ModelRegistrationRemoteDataSource.sessionToken, profileId)
                    .subscribe { dataModelProfile, error ->

                        if (error != null)
                            // tryOnError delivers the error only while the subscriber is still
                            // subscribed, instead of sending it to the global RxJava error
                            // handler.
                            emitter.tryOnError(error)
                        else {
                            // The parameterized type makes Moshi read a JSON array of Image
                            // objects rather than a single object.
                            val adapter : JsonAdapter<List<Image>> = ModelRegistrationRemoteDataSource.moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java))

                            val images = dataModelProfile.images?.let {
                                adapter.fromJson(it)
                            }

                            with(dataModelProfile) {
                                // A null images field, or JSON that parses to null, becomes an
                                // empty mutable list, so ModelProfile never receives null images.
                                emitter.onNext(ModelProfile(
                                        objectId,
                                        experience,
                                        agencies,
                                        bodyHeight,
                                        upperChest,
                                        lowerChest,
                                        braSize,
                                        waist,
                                        hip,
                                        dressSize,
                                        shoeSize,
                                        eyeColor,
                                        hairColor,
                                        images?.toMutableList() ?: mutableListOf()
                                ))
                            }
                        }
                    }
        }
    }
}
