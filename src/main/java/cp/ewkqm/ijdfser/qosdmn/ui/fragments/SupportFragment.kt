/*
 * Lets the user type messages into a local list shown in a RecyclerView. onCreateView binds a
 * SupportAdapter to the shared list and wires the send button to sendMessage, which appends the
 * text, clears the field and refreshes the list.
 */
package cp.ewkqm.ijdfser.qosdmn.ui.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import cp.ewkqm.ijdfser.qosdmn.R
import cp.ewkqm.ijdfser.qosdmn.ui.adapters.SupportAdapter

import java.util.ArrayList

class SupportFragment : Fragment() {

    private lateinit var  mAdapter: SupportAdapter
    companion object {
        /**
         * Lives in the companion object, so messages are shared by every instance and kept for the
         * life of the process, even when the fragment is recreated.
         */
        val data = ArrayList<String>()
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater!!.inflate(R.layout.fragment_support, container, false)
        val mLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_messages).layoutManager = mLayoutManager
        mAdapter = SupportAdapter(data)
        view.findViewById<RecyclerView>(R.id.rv_messages).adapter = mAdapter
        view.findViewById<ImageView>(R.id.btn_send).setOnClickListener { sendMessage() }
        return view
    }

    private fun sendMessage() {
        // Only text with at least one character is sent; whitespace counts as text.
        if (view!!.findViewById<EditText>(R.id.et_user_mag).text.isNotEmpty()) {
           data.add(view!!.findViewById<EditText>(R.id.et_user_mag).text.toString())
            view!!.findViewById<EditText>(R.id.et_user_mag).text.clear()
            mAdapter.notifyDataSetChanged()
        }
    }
}
