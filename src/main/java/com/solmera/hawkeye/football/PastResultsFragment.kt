/*
 * Shows a scrolling list of past results read from the Firebase Realtime Database, under the child
 * node named by the fragment's "param1" argument. onCreate stores that argument, and onCreateView
 * uses it for the action bar title and the database path. setupControls then builds a
 * FirebaseRecyclerAdapter over that node's children, ordered by key, with each child mapped into a
 * BBS object and bound to a PastViewHolder row. Row colors come from the hosting MainActivity's
 * vision setting and alternate from row to row. The argument must be present before the view is
 * created, and setupControls must run before the adapter is handed to the RecyclerView.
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
import com.solmera.hawkeye.football.viewholder.PastViewHolder
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class PastResultsFragment : Fragment() {
    /**
     * Bundle key for the argument that supplies both the database child name and the prefix of the
     * action bar title.
     */
    internal val ARG_PARAM1 = "param1"
    private lateinit var mDatabaseRef: DatabaseReference
    private lateinit var mPastRef: DatabaseReference
    private lateinit var mRecycler: RecyclerView
    private lateinit var mManager: LinearLayoutManager
    /**
     * Nullable because it is only built in setupControls, which onCreateView calls just before
     * assigning it to mRecycler.
     */
    private var mAdapter: FirebaseRecyclerAdapter<BBS, PastViewHolder>? = null

    private var mParam1: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Stays null when no argument bundle is given, but onCreateView asserts it non-null
            // when building the database path, so this argument is required.
            mParam1 = arguments?.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_results, container, false)
        val bar =  (activity as AppCompatActivity).supportActionBar
        // For example, an argument of "Football" gives the title "Football Results".
        bar?.title = "$mParam1 Results"
        mDatabaseRef = FirebaseDatabase.getInstance().reference
        mPastRef = mDatabaseRef.child(mParam1!!)
        // Asks Firebase to keep a local copy of this node up to date even while nothing is
        // listening, so the list can fill from that copy.
        mPastRef.keepSynced(true)
        mRecycler = view.findViewById(R.id.listview_results)
        mManager = LinearLayoutManager(activity)
        mRecycler.layoutManager = mManager
        setupControls()
        mRecycler.adapter = mAdapter
        return view
    }

    private fun setupControls() {
        // Children are sorted by their keys, so rows appear in key order rather than by date or
        // any field value.
        val query = mPastRef.orderByKey()
        // Binding the adapter to the lifecycle of this fragment's view makes FirebaseUI start and
        // stop listening on its own, so there are no manual startListening/stopListening calls.
        val options = FirebaseRecyclerOptions.Builder<BBS>()
                .setQuery(query, BBS::class.java)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()

        // Created fresh on each onCreateView, because its options are tied to the current view
        // lifecycle owner.
        mAdapter = object : FirebaseRecyclerAdapter<BBS, PastViewHolder>(options) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastViewHolder {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_results, parent, false)
                return PastViewHolder(view)
            }

            override fun onBindViewHolder(viewHolder: PastViewHolder, position: Int, model: BBS) {
                // Vision setting 2 uses white/black, anything else yellow/black; odd rows invert the colors
                val mVisionColor = (activity as MainActivity).mVisionColors
                if (mVisionColor!!.toInt() == 2) {
                    // Positions start at 0. With setting 2, row 0 gets black text on white and row
                    // 1 gets white on black; with any other setting, row 0 gets black on yellow
                    // and row 1 gets yellow on black.
                    if (position % 2 == 1) {
                        viewHolder.tvDate.setTextColor(resources.getColor(R.color.white))
                        viewHolder.tvDate.setBackgroundColor(resources.getColor(R.color.black))
                        viewHolder.tvHome.setTextColor(resources.getColor(R.color.white))
                        viewHolder.tvHome.setBackgroundColor(resources.getColor(R.color.black))
                        viewHolder.tvOpp.setTextColor(resources.getColor(R.color.white))
                        viewHolder.tvOpp.setBackgroundColor(resources.getColor(R.color.black))
                        viewHolder.tvTV.setTextColor(resources.getColor(R.color.white))
                        viewHolder.tvTV.setBackgroundColor(resources.getColor(R.color.black))
                        viewHolder.tvRecord.setTextColor(resources.getColor(R.color.white))
                        viewHolder.tvRecord.setBackgroundColor(resources.getColor(R.color.black))
                    } else {
                        viewHolder.tvDate.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvDate.setBackgroundColor(resources.getColor(R.color.white))
                        viewHolder.tvHome.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvHome.setBackgroundColor(resources.getColor(R.color.white))
                        viewHolder.tvOpp.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvOpp.setBackgroundColor(resources.getColor(R.color.white))
                        viewHolder.tvTV.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvTV.setBackgroundColor(resources.getColor(R.color.white))
                        viewHolder.tvRecord.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvRecord.setBackgroundColor(resources.getColor(R.color.white))
                    }
                } else {
                    if (position % 2 == 1) {
                        viewHolder.tvDate.setTextColor(resources.getColor(R.color.yellow))
                        viewHolder.tvDate.setBackgroundColor(resources.getColor(R.color.black))
                        viewHolder.tvHome.setTextColor(resources.getColor(R.color.yellow))
                        viewHolder.tvHome.setBackgroundColor(resources.getColor(R.color.black))
                        viewHolder.tvOpp.setTextColor(resources.getColor(R.color.yellow))
                        viewHolder.tvOpp.setBackgroundColor(resources.getColor(R.color.black))
                        viewHolder.tvTV.setTextColor(resources.getColor(R.color.yellow))
                        viewHolder.tvTV.setBackgroundColor(resources.getColor(R.color.black))
                        viewHolder.tvRecord.setTextColor(resources.getColor(R.color.yellow))
                        viewHolder.tvRecord.setBackgroundColor(resources.getColor(R.color.black))
                    } else {
                        viewHolder.tvDate.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvDate.setBackgroundColor(resources.getColor(R.color.yellow))
                        viewHolder.tvHome.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvHome.setBackgroundColor(resources.getColor(R.color.yellow))
                        viewHolder.tvOpp.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvOpp.setBackgroundColor(resources.getColor(R.color.yellow))
                        viewHolder.tvTV.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvTV.setBackgroundColor(resources.getColor(R.color.yellow))
                        viewHolder.tvRecord.setTextColor(resources.getColor(R.color.black))
                        viewHolder.tvRecord.setBackgroundColor(resources.getColor(R.color.yellow))
                    }
                }

                // The remaining text fields are copied from the model unchanged, and a null field
                // shows as empty text.
                viewHolder.tvDate.text = model.date

                // A home value of "header" leaves the column as two spaces, and "yes" shows "vs".
                // Any other value, including null, shows "at".
                if (model.home == "header")
                    viewHolder.tvHome.text = "  "
                else if (model.home == "yes")
                    viewHolder.tvHome.text = "vs"
                else
                    viewHolder.tvHome.text = "at"

                viewHolder.tvOpp.text = model.opponent
                viewHolder.tvTV.text = model.tv
                viewHolder.tvRecord.text = model.record
            }
        }
    }

    /**
     * Plain holder that FirebaseUI fills from each child snapshot. Firebase's class mapping needs
     * its no-argument constructor and settable properties whose names match the child's keys.
     * Because it is nested rather than inner, Firebase can create it without a fragment instance.
     */
    class BBS {
        var date: String? = null
        var home: String? = null
        var opponent: String? = null
        var tv: String? = null
        var record: String? = null
    }
}
