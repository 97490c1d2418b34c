/*
 * Compose building blocks for a settings list: plain, switch and dropdown rows, a section header
 * and a loading dialog. The plain row can fetch a remote icon on the IO dispatcher while it stays
 * composed. The dropdown row keeps its open state locally, and the caller owns the selected value.
 */
package com.calnovo.baseapplication.profile.presentation.components

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Chained after clickable or toggleable, so the padding sits inside the touch area.
 */
private val rowPadding = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)

/**
 * A menu row: an optional icon, the title, an optional value and an optional remote icon
 * ([iconUrl], drawn with [modifier]).
 */
@Composable
fun SettingsItemRow(
    title: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    value: String? = null,
    iconUrl: String? = null,
    onItemClick: () -> Unit = {},
) {
    Row(Modifier.clickable(onClick = onItemClick).then(rowPadding), verticalAlignment = Alignment.CenterVertically) {
        // An unspecified tint draws the drawable in its own colours instead of the content colour.
        icon?.let { Icon(painterResource(it), null, Modifier.padding(end = 16.dp), tint = Color.Unspecified) }
        // Weight 1 takes the free width, pushing the value and the remote icon to the end.
        Text(title, Modifier.weight(1f))
        value?.let { Text(it, Modifier.padding(horizontal = 8.dp), color = MaterialTheme.colors.primary) }
        iconUrl?.let { url ->
            val bitmap by produceState<ImageBitmap?>(null, url) {
                this.value = withContext(Dispatchers.IO) {
                    // Any failure, such as a bad URL, a network error or undecodable data, ends as
                    // null, and then nothing is drawn.
                    runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it)?.asImageBitmap() } }.getOrNull()
                }
            }
            // modifier applies only to this image, not to the row.
            bitmap?.let { Image(it, null, modifier) }
        }
    }
}

@Composable
fun PreferenceHeader(title: String) {
    // The header gets the row padding but no click handling.
    Text(title, rowPadding, color = MaterialTheme.colors.primary, style = MaterialTheme.typography.subtitle2)
}

@Composable
private fun TitleAndDescription(title: String, description: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(title)
        Text(description, style = MaterialTheme.typography.body2, color = Color.Gray)
    }
}

@Composable
fun PreferenceItemRow(title: String, description: String, onClick: () -> Unit) {
    TitleAndDescription(title, description, Modifier.clickable(onClick = onClick).then(rowPadding))
}

@Composable
fun SwitchPreferenceItemRow(title: String, description: String, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier.toggleable(isChecked, onValueChange = onCheckedChange).then(rowPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TitleAndDescription(title, description, Modifier.weight(1f))
        // With a null handler the switch is display-only. The row's toggleable handles the tap and
        // the semantics, so one tap flips the value once.
        Switch(checked = isChecked, onCheckedChange = null)
    }
}

/** A row showing the label of [selectedOption]; tapping it lists [items] (value to label) to pick from. */
@Composable
fun DropdownPreferenceItemRow(
    title: String,
    description: String,
    items: Map<Int, String>,
    selectedOption: Int,
    onOptionSelected: (Int) -> Unit,
) {
    // Uses remember, not rememberSaveable, so the menu closes after a configuration change.
    var expanded by remember { mutableStateOf(false) }
    // The Box anchors the menu to the row.
    Box {
        Row(Modifier.clickable { expanded = true }.then(rowPadding), verticalAlignment = Alignment.CenterVertically) {
            TitleAndDescription(title, description, Modifier.weight(1f))
            // A selectedOption that is not in items shows an empty label.
            Text(items[selectedOption].orEmpty(), color = MaterialTheme.colors.primary)
        }
        DropdownMenu(expanded, onDismissRequest = { expanded = false }) {
            items.forEach { (option, label) ->
                DropdownMenuItem(onClick = { expanded = false; onOptionSelected(option) }) { Text(label) }
            }
        }
    }
}

@Composable
fun LoadingDialog() {
    // Back presses and outside taps do nothing; the dialog goes away only when the caller stops
    // composing it.
    Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
}
