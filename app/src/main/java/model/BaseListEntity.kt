package model

import android.os.Parcel
import android.os.Parcelable
import category.Category
import content.Banner
import java.io.Serializable

/** A row of the storefront; parcelled as a whole through Serializable. */
abstract class BaseListEntity : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseListEntity> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as BaseListEntity
            override fun newArray(size: Int) = arrayOfNulls<BaseListEntity>(size)
        }
    }
}

/** A titled store list; cardType is "issue", "recommendation" or "article". */
class StoreListEntity(
    val code: String,
    val title: String,
    val cardType: String,
    val items: List<ZinioBaseRecyclerItem>
) : BaseListEntity()

class BannerListEntity(val banners: List<Banner>) : BaseListEntity()

class CategoryListEntity(val categories: List<Category>) : BaseListEntity()
