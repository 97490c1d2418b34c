/*
 * Inflates the layout without a parent, so the caller must set root as its content.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import com.essentialgroom.R

/** Binding of layout/activity_giap_migration_info. */
class ActivityGiapMigrationInfoBinding(val root: View) {
    companion object {
        /**
         * With no parent, layout parameters on the layout's root element are not applied.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityGiapMigrationInfoBinding(inflater.inflate(R.layout.activity_giap_migration_info, null, false))
    }
}
