package wf

import com.calnovo.baseapplication.profile.domain.DeviceMetadata
import javax.inject.Inject

/** Device metadata as support receives it: query parameters, or one line of text. */
class DeviceMetadataMapper @Inject constructor() {
    fun mapDeviceMetadataToQueryParams(metadata: DeviceMetadata) = listOfNotNull(
        "app_version" to metadata.appVersion,
        "os_version" to metadata.osVersion,
        "device" to metadata.device,
        metadata.userId?.let { "user_id" to it },
    ).toMap()

    fun mapDeviceMetadataToEmailContent(metadata: DeviceMetadata) =
        mapDeviceMetadataToQueryParams(metadata).entries.joinToString(", ") { "${it.key}: ${it.value}" }
}
