/*
 * Shows a list of countries, each row with its name, its newspaper count formatted for the locale,
 * and its flag. The flag is loaded through Glide from a model that pairs the flag URI from
 * CountryImageUriBuilder with the country's ISO code. Each click passes the country and the filter
 * given at construction to the listener, which is looked up when the click happens.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.graphics.CountryImageUriBuilder
import com.evsanor.pressreader.android.core.graphics.glide.rx.url.RxUrlLoadModel
import com.evsanor.pressreader.android.publications.R

import java.text.NumberFormat

class CountryAdapter(
        val data : List<Country>,
        val filter: NewspaperFilter
) : RecyclerView.Adapter<CountryAdapter.CountryItemViewHolder>() {

    var listener: Listener? = null

    override fun onBindViewHolder(holder: CountryItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.local_store_country_item, parent, false)
        return CountryItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class CountryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView
        val count: TextView
        val image: ImageView

        fun bind(theCountry: Country) {
            title.text = theCountry.name
            // Formats with the default locale's grouping, e.g. 1234 becomes "1,234" in US English.
            count.text = NumberFormat.getInstance().format(theCountry.newspapersCount)
            // The ISO code travels with the URI in the load model given to Glide.
            Glide.with(image)
                    .load(RxUrlLoadModel(CountryImageUriBuilder().getCountryFlagUri(theCountry), theCountry.isoCode))
                    .into(image)
            // The click listener is set again on each bind, so a recycled row reports the country
            // it now shows.
            itemView.setOnClickListener {
                listener?.onCountryClicked(theCountry, filter)
            }
        }

        init {
            title = itemView.findViewById<View>(R.id.title) as TextView
            count = itemView.findViewById<View>(R.id.count) as TextView
            image = itemView.findViewById<View>(R.id.flag) as ImageView
        }
    }

    interface Listener {
        fun onCountryClicked(country: Country, filter: NewspaperFilter)
    }
}
