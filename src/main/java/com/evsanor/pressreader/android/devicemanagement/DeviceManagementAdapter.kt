/*
 * Shows account devices in a RecyclerView and diffs list updates by activation number. Each row
 * shows the device name. For the current device it hides the deauthorize button and shows a "this
 * device" label in place of a date. For other devices it shows the last-active date and sends
 * button clicks to deactivateCallback, which the owner assigns.
 */
package com.evsanor.pressreader.android.devicemanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.databinding.DeviceManagementViewHolderBinding
import com.evsanor.pressreader.android.devicemanagement.model.UiAccountDevice
import java.text.SimpleDateFormat
import java.util.Locale

class DeviceManagementAdapter :
    ListAdapter<UiAccountDevice, DeviceManagementAdapter.DeviceViewHolder>(DeviceComparator) {

    /**
     * Defaults to a no-op, so clicks do nothing until a handler is assigned; rows read this
     * property when clicked, so assigning it later still takes effect.
     */
    var deactivateCallback: (UiAccountDevice) -> Unit = {}

    /**
     * The fixed US locale keeps the month.day.year pattern the same on every device, and this one
     * formatter is shared by all rows.
     */
    private val dateFormat = SimpleDateFormat("MM.dd.yyyy", Locale.US)

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = DeviceManagementViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    /**
     * Rows count as the same device when activation numbers match, and their contents are compared
     * with ==.
     */
    object DeviceComparator : DiffUtil.ItemCallback<UiAccountDevice>() {

        override fun areContentsTheSame(oldItem: UiAccountDevice, newItem: UiAccountDevice): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: UiAccountDevice, newItem: UiAccountDevice): Boolean {
            return oldItem.activationNumber == newItem.activationNumber
        }
    }

    inner class DeviceViewHolder(private val binding: DeviceManagementViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(device: UiAccountDevice) {
            binding.deauthorize.isVisible = !device.isCurrentDevice
            binding.lastActive.text = if(device.isCurrentDevice) {
                itemView.context.getString(R.string.device_management_this_device)
            } else {
                // The string resource serves as a format pattern whose single argument is the
                // formatted date.
                itemView.context.getString(R.string.device_management_date).let {
                    String.format(it, dateFormat.format(device.lastActiveAt))
                }
            }
            binding.name.text = device.clientName

            binding.deauthorize.setOnClickListener {
                deactivateCallback(device)
            }
        }
    }
}
