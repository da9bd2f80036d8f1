/*
 * Shows a depth-chart list and a one-line header, both read live from the Firebase Realtime
 * Database through FirebaseUI adapters tied to the fragment's view lifecycle. onCreateView
 * resolves two child references of the database root and finds both RecyclerViews. It then calls
 * setupControls, which builds the layout managers, key-ordered queries and the two adapters. Only
 * after that does it attach the adapters, because the adapter fields are lateinit and are assigned
 * nowhere else. Each row is colored by a scheme taken from MainActivity's mVisionColors and by
 * whether its position is odd or even, then filled from a BBR record. LUD and BBR are plain
 * holders that Firebase fills from child keys with the same names.
 */
package com.solmera.hawkeye.football

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.solmera.hawkeye.football.viewholder.TwoDeepHeaderViewHolder
import com.solmera.hawkeye.football.viewholder.TwoDeepViewHolder
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class TwoDeepFragment : Fragment() {
    /**
     * Database root; the rows and header references below are both children of it, set in
     * onCreateView.
     */
    private lateinit var mDatabaseRef: DatabaseReference
    private lateinit var mTwoDeepRef: DatabaseReference
    private lateinit var mTwoDeepHdrRef: DatabaseReference
    private lateinit var mRecycler: RecyclerView
    private lateinit var mRecyclerHdr: RecyclerView
    private lateinit var mManager: LinearLayoutManager
    private lateinit var mHdrManager: LinearLayoutManager
    /**
     * Both adapters are assigned only inside setupControls, so reading them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mHdrAdapter : FirebaseRecyclerAdapter<LUD, TwoDeepHeaderViewHolder>
    private lateinit var mAdapter: FirebaseRecyclerAdapter<BBR, TwoDeepViewHolder>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_twodeep, container, false)
        (activity as AppCompatActivity).supportActionBar?.setTitle(resources.getString(R.string.menu_twodeep))

        // getReference() with no path points at the database root, so the child names below are
        // top-level nodes.
        mDatabaseRef = FirebaseDatabase.getInstance().getReference()
        mTwoDeepRef = mDatabaseRef.child("twodeepv3")
        // keepSynced keeps a local copy of this node updated even while no adapter is listening,
        // so the list can fill from cache when the view returns.
        mTwoDeepRef.keepSynced(true)
        mRecycler = rootView.findViewById(R.id.listview_twodeep)
        mTwoDeepHdrRef  = mDatabaseRef.child("configuration")
        mTwoDeepHdrRef.keepSynced(true)
        // Both RecyclerViews must be found before setupControls, since it sets their layout
        // managers.
        mRecyclerHdr = rootView.findViewById(R.id.listview_twodeep_header)

        // setupControls has to come before the two assignments below, since it is what creates
        // mAdapter and mHdrAdapter.
        setupControls()
        mRecycler.adapter = mAdapter
        mRecyclerHdr.adapter = mHdrAdapter

        return rootView
    }

    /**
     * Gives each list its own LinearLayoutManager, because a layout manager serves only one
     * RecyclerView. It then builds both adapters without attaching them; the caller does that.
     */
    fun setupControls() {
        mManager = LinearLayoutManager(activity)
        mHdrManager = LinearLayoutManager(activity)
        mRecycler.layoutManager = mManager
        mRecyclerHdr.layoutManager = mHdrManager

        // orderByKey sorts children by key: keys that parse as 32-bit integers come first in
        // numeric order, for example "2" before "10", then the rest in string order.
        val twoDeepQuery = mTwoDeepRef.orderByKey()
        // Each child under the configuration node becomes one header row, read as an LUD.
        val twoDeepHeaderQuery = mTwoDeepHdrRef.orderByKey()

        // Binding to the lifecycle of this fragment's view makes FirebaseUI start listening on
        // start and stop on stop, so startListening and stopListening are never called here.
        val options = FirebaseRecyclerOptions.Builder<BBR>()
            .setQuery(twoDeepQuery, BBR::class.java)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()

        // Header options use the same view lifecycle owner, so both lists start and stop listening
        // together.
        val hdrOptions = FirebaseRecyclerOptions.Builder<LUD>()
            .setQuery(twoDeepHeaderQuery, LUD::class.java)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()

        mHdrAdapter = object : FirebaseRecyclerAdapter<LUD, TwoDeepHeaderViewHolder>(hdrOptions) {
            // Header rows use their own item layout, separate from the player rows.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):TwoDeepHeaderViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return TwoDeepHeaderViewHolder(inflater.inflate(R.layout.list_item_twodeep_header, parent, false))
            }
            // Only twodeep_last_update is read, so any other field a configuration child holds is
            // not shown.
            override fun onBindViewHolder(viewHolder: TwoDeepHeaderViewHolder, position: Int, hdr: LUD) {
                //bind headers
                viewHolder.tvLastUpdate.setText(hdr.twodeep_last_update)
            }
        }

        mAdapter = object : FirebaseRecyclerAdapter<BBR, TwoDeepViewHolder>(options) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwoDeepViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return TwoDeepViewHolder(
                    inflater.inflate(
                        R.layout.list_item_twodeep,
                        parent,
                        false
                    )
                )
            }
            override fun onBindViewHolder(viewHolder: TwoDeepViewHolder, position: Int, twodeep: BBR) {
                // The host activity is cast to MainActivity and mVisionColors is asserted non-null
                // on every bind; if either does not hold, binding throws instead of falling back
                // to a scheme.
                val mVisionColors = (activity as MainActivity).mVisionColors
                // After conversion to Int, exactly 2 selects the white and black scheme; any other
                // value gets the yellow and black scheme in the else branch.
                if (mVisionColors!!.toInt() == 2) {
                    // Odd positions get light text on black and even positions the reverse; for
                    // example position 3 gives 3 % 2 = 1, so white on black, and position 0 gives
                    // black on white. Every field is recolored on each bind, because a recycled
                    // holder would otherwise keep the colors of the row it showed before.
                    when (position % 2 == 1) {
                        true -> {
                            viewHolder.tvPosition.setTextColor(resources.getColor(R.color.white))
                            viewHolder.tvPosition.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvNumber.setTextColor(resources.getColor(R.color.white))
                            viewHolder.tvNumber.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvName.setTextColor(resources.getColor(R.color.white))
                            // The link color is set together with the text color, so any link in
                            // the name uses the same color as the rest of the row.
                            viewHolder.tvName.setLinkTextColor(resources.getColor(R.color.white))
                            viewHolder.tvName.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvYear.setTextColor(resources.getColor(R.color.white))
                            viewHolder.tvYear.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvMeasurements.setTextColor(resources.getColor(R.color.white))
                            viewHolder.tvMeasurements.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvHometown.setTextColor(resources.getColor(R.color.white))
                            viewHolder.tvHometown.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvHighschool.setTextColor(resources.getColor(R.color.white))
                            viewHolder.tvHighschool.setBackgroundColor(resources.getColor(R.color.black))
                        }
                        false -> {
                            viewHolder.tvPosition.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvPosition.setBackgroundColor(resources.getColor(R.color.white))
                            viewHolder.tvNumber.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvNumber.setBackgroundColor(resources.getColor(R.color.white))
                            viewHolder.tvName.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvName.setLinkTextColor(resources.getColor(R.color.black))
                            viewHolder.tvName.setBackgroundColor(resources.getColor(R.color.white))
                            viewHolder.tvYear.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvYear.setBackgroundColor(resources.getColor(R.color.white))
                            viewHolder.tvMeasurements.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvMeasurements.setBackgroundColor(resources.getColor(R.color.white))
                            viewHolder.tvHometown.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvHometown.setBackgroundColor(resources.getColor(R.color.white))
                            viewHolder.tvHighschool.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvHighschool.setBackgroundColor(resources.getColor(R.color.white))
                        } }
                } else {
                    // Same odd and even split as the branch above, with yellow in place of white;
                    // for example position 1 shows yellow on black.
                    when (position % 2 == 1){
                        true -> {
                            viewHolder.tvPosition.setTextColor(resources.getColor(R.color.yellow))
                            viewHolder.tvPosition.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvNumber.setTextColor(resources.getColor(R.color.yellow))
                            viewHolder.tvNumber.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvName.setTextColor(resources.getColor(R.color.yellow))
                            viewHolder.tvName.setLinkTextColor(resources.getColor(R.color.yellow))
                            viewHolder.tvName.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvYear.setTextColor(resources.getColor(R.color.yellow))
                            viewHolder.tvYear.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvMeasurements.setTextColor(resources.getColor(R.color.yellow))
                            viewHolder.tvMeasurements.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvHometown.setTextColor(resources.getColor(R.color.yellow))
                            viewHolder.tvHometown.setBackgroundColor(resources.getColor(R.color.black))
                            viewHolder.tvHighschool.setTextColor(resources.getColor(R.color.yellow))
                            viewHolder.tvHighschool.setBackgroundColor(resources.getColor(R.color.black))
                        }
                        false -> {
                            viewHolder.tvPosition.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvPosition.setBackgroundColor(resources.getColor(R.color.yellow))
                            viewHolder.tvNumber.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvNumber.setBackgroundColor(resources.getColor(R.color.yellow))
                            viewHolder.tvName.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvName.setLinkTextColor(resources.getColor(R.color.black))
                            viewHolder.tvName.setBackgroundColor(resources.getColor(R.color.yellow))
                            viewHolder.tvYear.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvYear.setBackgroundColor(resources.getColor(R.color.yellow))
                            viewHolder.tvMeasurements.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvMeasurements.setBackgroundColor(resources.getColor(R.color.yellow))
                            viewHolder.tvHometown.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvHometown.setBackgroundColor(resources.getColor(R.color.yellow))
                            viewHolder.tvHighschool.setTextColor(resources.getColor(R.color.black))
                            viewHolder.tvHighschool.setBackgroundColor(resources.getColor(R.color.yellow))
                        } }
                }

                //bind contents
                viewHolder.tvPosition.setText(twodeep.POSITION)
                viewHolder.tvNumber.setText(twodeep.NUMBER)
                viewHolder.tvName.setText(twodeep.NAME)
                viewHolder.tvYear.setText(twodeep.CLASS)
                // Height and weight are written only when HEIGHT is present and not empty, joined by
                // a slash; for example HEIGHT "6-2" and WEIGHT "215" show as "6-2/215". Otherwise
                // the field is emptied, as the view may hold a recycled row's text.
                if(!twodeep.HEIGHT.isNullOrEmpty()) {
                    viewHolder.tvMeasurements.text = twodeep.HEIGHT + "/" + twodeep.WEIGHT
                } else {
                    viewHolder.tvMeasurements.text = ""
                }
                // Hometown and high school are the last fields filled, each copied from the record
                // without change.
                viewHolder.tvHometown.setText(twodeep.HOMETOWN)
                viewHolder.tvHighschool.setText(twodeep.HIGHSCHOOL)
            }
        }

    }

    /**
     * Header record. Firebase needs a no-argument constructor and settable properties to fill it,
     * which this class provides; the property name must equal the child key it is read from.
     */
    class LUD {
        var twodeep_last_update : String? = null
    }

    /**
     * Row record filled by Firebase from each child of twodeepv3. The upper-case property names
     * have to equal the child keys, and a property whose key is absent stays null.
     */
    class BBR {
        var POSITION: String? = null
        var NUMBER: String? = null
        var NAME: String? = null
        var CLASS: String? = null
        /**
         * HEIGHT alone decides whether the measurements field shows anything: a record with WEIGHT
         * but no HEIGHT shows an empty field.
         */
        var HEIGHT: String? = null
        var WEIGHT: String? = null
        var HOMETOWN: String? = null
        var HIGHSCHOOL: String? = null
    }
}
