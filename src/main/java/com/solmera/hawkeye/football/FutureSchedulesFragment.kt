/*
 * Shows a schedule list read from the database child named by the "param1" argument, with rows
 * ordered by key. onCreate reads the argument. onCreateView sets the action bar title, points the
 * reference at that child, keeps it synced, and calls setupControls before attaching the adapter.
 * The adapter follows the view lifecycle, so it listens only while the view is started. Each row
 * gets alternating colors from the host activity's mVisionColors scheme, and the home field picks
 * the word shown between date and opponent.
 */
package com.solmera.hawkeye.football

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.solmera.hawkeye.football.viewholder.FutureViewHolder
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class FutureSchedulesFragment : Fragment() {

    /**
     * Bundle key for the child name; the same value also prefixes the title.
     */
    internal val ARG_PARAM1 = "param1"

    /**
     * Stays null unless onCreate finds arguments; onCreateView force-unwraps it, so the fragment
     * must be created with ARG_PARAM1 set.
     */
    private var mParam1: String? = null
    private var mRecycler: RecyclerView? = null
    private var mAdapter: FirebaseRecyclerAdapter<BBS, FutureViewHolder>? = null
    private var mManager: LinearLayoutManager? = null
    private var mFutureRef: DatabaseReference? = null
    private var mDatabaseRef: DatabaseReference? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            mParam1 = arguments?.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_futures, container, false)

        // Casting requires an AppCompatActivity host; with param1 "X" the title reads "X
        // Schedule".
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = mParam1 + " Schedule"

        mDatabaseRef = FirebaseDatabase.getInstance().reference
        mFutureRef = mDatabaseRef!!.child(mParam1!!)
        // Keeps a local copy of this child refreshed, so the list can show cached rows while
        // offline.
        mFutureRef!!.keepSynced(true)

        mRecycler = rootView.findViewById(R.id.listview_futures)

        mManager = LinearLayoutManager(activity)
        mRecycler!!.layoutManager = mManager
        // Must run before the next line, which would otherwise assign a null adapter.
        setupControls()
        mRecycler!!.adapter = mAdapter

        return rootView
    }

    /**
     * Firebase fills this through its no-arg constructor and setters, matching the child keys
     * date, home and opponent; a missing key leaves its field null.
     */
    class BBS {
        var date: String? = null
        var home: String? = null
        var opponent: String? = null
    }

    private fun setupControls() {

        // Rows appear in the lexicographic order of their child keys.
        val query = mFutureRef!!.orderByKey()

        // Tying the adapter to viewLifecycleOwner starts and stops listening automatically, so no
        // manual startListening or stopListening calls are needed.
        val options = FirebaseRecyclerOptions.Builder<BBS>()
                .setQuery(query, BBS::class.java)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()

        mAdapter = object : FirebaseRecyclerAdapter<BBS, FutureViewHolder>(options) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FutureViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return FutureViewHolder(inflater.inflate(R.layout.list_item_futures, parent, false))
            }

            override fun onBindViewHolder(holder: FutureViewHolder, position: Int, model: BBS) {
                // Alternating row colors; scheme 2 is white/black, otherwise yellow/black
                val mVisionColors = (activity as MainActivity).mVisionColors!!
                // With scheme "2", position 3 is odd and gets white text on black, while position
                // 0 gets black text on white.
                if (Integer.parseInt(mVisionColors) == 2) {
                    if (position % 2 == 1) {
                        holder.tvDate.setTextColor(resources.getColor(R.color.white))
                        holder.tvDate.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvHome.setTextColor(resources.getColor(R.color.white))
                        holder.tvHome.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvOpp.setTextColor(resources.getColor(R.color.white))
                        holder.tvOpp.setBackgroundColor(resources.getColor(R.color.black))
                    } else {
                        holder.tvDate.setTextColor(resources.getColor(R.color.black))
                        holder.tvDate.setBackgroundColor(resources.getColor(R.color.white))
                        holder.tvHome.setTextColor(resources.getColor(R.color.black))
                        holder.tvHome.setBackgroundColor(resources.getColor(R.color.white))
                        holder.tvOpp.setTextColor(resources.getColor(R.color.black))
                        holder.tvOpp.setBackgroundColor(resources.getColor(R.color.white))
                    }
                } else {
                    // Any scheme other than 2 uses yellow; position 1 gets yellow on black,
                    // position 2 gets black on yellow.
                    if (position % 2 == 1) {
                        holder.tvDate.setTextColor(resources.getColor(R.color.yellow))
                        holder.tvDate.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvHome.setTextColor(resources.getColor(R.color.yellow))
                        holder.tvHome.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvOpp.setTextColor(resources.getColor(R.color.yellow))
                        holder.tvOpp.setBackgroundColor(resources.getColor(R.color.black))
                    } else {
                        holder.tvDate.setTextColor(resources.getColor(R.color.black))
                        holder.tvDate.setBackgroundColor(resources.getColor(R.color.yellow))
                        holder.tvHome.setTextColor(resources.getColor(R.color.black))
                        holder.tvHome.setBackgroundColor(resources.getColor(R.color.yellow))
                        holder.tvOpp.setTextColor(resources.getColor(R.color.black))
                        holder.tvOpp.setBackgroundColor(resources.getColor(R.color.yellow))
                    }
                }
                holder.tvDate.text = model.date

                // A "header" row gets blank spacing, "yes" gives "vs", and every other value,
                // including null, gives "at".
                if (model.home == "header") {
                    holder.tvHome.text = "  "
                } else if (model.home == "yes") {
                    holder.tvHome.text = "vs"
                } else {
                    holder.tvHome.text = "at"
                }
                holder.tvOpp.text = model.opponent
            }
        }
    }
}
