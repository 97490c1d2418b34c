package content

import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType
import java.io.Serializable

/** A storefront banner; trackCondition is the audience it was made for (null when none is given). */
abstract class Banner(
    val id: Int,
    val title: String,
    val trackCondition: ConditionType?,
    private val target: String?
) : Serializable {
    fun getTargetResource(): String? = target
}

/** Opens a link of this app; a subscription link opens the subscription offer. */
class LinkBanner(id: Int, title: String, condition: ConditionType?, target: String?) :
    Banner(id, title, condition, target)

class ActionBanner(id: Int, title: String, condition: ConditionType?, target: String?) :
    Banner(id, title, condition, target)

class CampaignBanner(
    id: Int,
    title: String,
    condition: ConditionType?,
    target: String?,
    private val code: String?
) : Banner(id, title, condition, target) {
    fun getCampaignCode(): String? = code
}

/** Opens a web page outside the app. */
class ExternalBanner(id: Int, title: String, condition: ConditionType?, target: String?) :
    Banner(id, title, condition, target)

/** Opens the page of the product whose id is the target. */
class ProductBanner(id: Int, title: String, condition: ConditionType?, target: String?) :
    Banner(id, title, condition, target)

/** Opens a screen of the app by name. */
class DestinationBanner(id: Int, title: String, condition: ConditionType?, target: String?) :
    Banner(id, title, condition, target) {
    fun getDestScreen(): String = getTargetResource() ?: ""
}
