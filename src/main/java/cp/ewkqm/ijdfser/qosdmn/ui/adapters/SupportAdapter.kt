/*
 * Shows each string of the given list as one message row in item_message's text view. The list is
 * kept by reference, so whoever changes it must call a notify method for new rows to appear.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cp.ewkqm.ijdfser.qosdmn.R

import java.util.ArrayList

class SupportAdapter(
    private val messages: ArrayList<String>
) : RecyclerView.Adapter<SupportAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_msg_out).text = messages[position]
    }

    override fun getItemCount() = messages.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
