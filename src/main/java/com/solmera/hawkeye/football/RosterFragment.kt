/*
 * Shows a football roster as two lists that update live from Firebase Realtime Database. One is a
 * header list bound to the children of "configuration", each showing a last-update text. The other
 * is a player list bound to the children of "rosterv4". onCreateView resolves the database
 * references and the two RecyclerViews, setupControls builds one FirebaseRecyclerAdapter for each
 * list, and only then are the adapters attached. Both adapters are tied to the fragment's view
 * lifecycle, and each player row is coloured by the host activity's vision-colour setting and by
 * whether its position is odd or even.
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
import com.solmera.hawkeye.football.viewholder.RosterHeaderViewHolder
import com.solmera.hawkeye.football.viewholder.RosterViewHolder
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * The host activity must be an AppCompatActivity for onCreateView and a MainActivity for the
 * player adapter's bind step, or those casts throw ClassCastException.
 */
class RosterFragment : Fragment() {

    // Roster
    private lateinit var mRosterHdrRef: DatabaseReference
    /**
     * Together with mRosterHdrRef, these serve the header list; all are lateinit and are assigned
     * in onCreateView or setupControls before they are first read.
     */
    private lateinit var mHdrManager: LinearLayoutManager
    private lateinit var mHdrAdapter: FirebaseRecyclerAdapter<LUD, RosterHeaderViewHolder>
    private lateinit var mRecyclerHdr: RecyclerView

    /**
     * These are the player-list counterparts of the header fields, bound to the "rosterv4" path.
     */
    private lateinit var mRosterRef: DatabaseReference
    private lateinit var mManager: LinearLayoutManager
    private lateinit var mAdapter: FirebaseRecyclerAdapter<BBR, RosterViewHolder>
    private lateinit var mRecycler: RecyclerView

    /**
     * This root reference is used only to derive the two child references below.
     */
    private lateinit var mDatabaseRef: DatabaseReference

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_roster, container, false)

        // The safe call leaves the title unchanged when the activity has no support action bar.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setTitle(getResources().getString(R.string.menu_roster))

        // [START create_database_references]
        mDatabaseRef = FirebaseDatabase.getInstance().reference
        // The two references and the two RecyclerViews must be assigned before setupControls,
        // which reads all four; reading a lateinit property before assignment throws
        // UninitializedPropertyAccessException.
        mRosterRef = mDatabaseRef.child("rosterv4")
        // keepSynced(true) asks the client to keep this path's data synced locally even while no
        // listener is attached.
        mRosterRef.keepSynced(true)
        mRecycler = view.findViewById<RecyclerView>(R.id.listview_roster)
        mRosterHdrRef = mDatabaseRef.child("configuration")
        mRosterHdrRef.keepSynced(true)
        mRecyclerHdr = view.findViewById<RecyclerView>(R.id.listview_roster_header)
        // [END create_database_references]

        setupControls()

        // The adapters exist only after setupControls has run, so attaching them must follow that
        // call.
        mRecycler.setAdapter(mAdapter)
        mRecyclerHdr.setAdapter(mHdrAdapter)

        return view
    }

    /**
     * Model for one header row, filled by Firebase class mapping from the child key of the same
     * name; it stays null when a child lacks that key.
     */
    class LUD {
        var roster_last_update: String? = null
    }

    /**
     * Model for one player, where each field takes the string stored under the same-named child
     * key and stays null when that key is missing.
     */
    class BBR {
        var NUMBER: String? = null
        var CLASS: String? = null
        var WEIGHT: String? = null
        var POSITION: String? = null
        var HIGHSCHOOL: String? = null
        var HOMETOWN: String? = null
        var HEIGHT: String? = null
        var NAME: String? = null
    }

    /**
     * This is valid only after onCreateView has set the references and RecyclerViews. Calling it
     * again builds new adapters, but the RecyclerViews keep the old ones until setAdapter is
     * called again.
     */
    fun setupControls() {
        mManager = LinearLayoutManager(getActivity())
        mHdrManager = LinearLayoutManager(getActivity())
        mRecycler.setLayoutManager(mManager)
        mRecyclerHdr.setLayoutManager(mHdrManager)

        // Set up FirebaseRecyclerAdapter with the Query
        val rqry = mRosterRef.orderByKey()
        // Both queries order children by key. Keys that parse as integers come first in numeric
        // order and then other keys sort lexicographically, so keys "2", "10" and "a" appear in
        // that order.
        val hqry = mRosterHdrRef.orderByKey()

        // With the view's lifecycle owner set, FirebaseUI starts listening at onStart and stops at
        // onStop on its own, so neither adapter calls startListening or stopListening.
        val ropt =
            FirebaseRecyclerOptions
                .Builder<BBR>()
                .setQuery(rqry, BBR::class.java)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
        val hopt =
            FirebaseRecyclerOptions
                .Builder<LUD>()
                .setQuery(hqry, LUD::class.java)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()

        // Each child of "configuration" becomes one header row mapped to LUD.
        mHdrAdapter = object :
            FirebaseRecyclerAdapter<LUD, RosterHeaderViewHolder>(hopt) {

            override fun onBindViewHolder(holder: RosterHeaderViewHolder, position: Int, model: LUD) {

                // A null value leaves the TextView empty.
                holder.tvLastUpdate.text = model.roster_last_update
            }

            // The row is inflated without attaching it to the parent, because RecyclerView
            // attaches rows itself.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RosterHeaderViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listview_roster_header, parent, false)
                return RosterHeaderViewHolder(itemView)
            }
        }

        // Each child of "rosterv4" becomes one player row mapped to BBR at the matching adapter
        // position.
        mAdapter = object : FirebaseRecyclerAdapter<BBR, RosterViewHolder>(ropt) {

            override fun onBindViewHolder(holder: RosterViewHolder, position: Int, model: BBR) {
                // The setting is read again on every bind, so a changed value applies to rows as
                // they are rebound. It must be a non-null numeric string, or the !! or parseInt
                // throws.
                var mVisionColors: Int = Integer.parseInt((getActivity() as MainActivity).mVisionColors!!)

                // Assigning Colors for color-blindness support
                if (mVisionColors == 2) {
                    // Mode 2 alternates between white on black for odd positions and black on
                    // white for even ones, so position 3 gets white text on black. Every view's
                    // text and background colour is set in each branch because holders are
                    // recycled and would otherwise keep a previous row's colours.
                    if (position % 2 == 1) {
                        holder.tvNumber.setTextColor(getResources().getColor(R.color.white))
                        holder.tvNumber.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvName.setTextColor(getResources().getColor(R.color.white))
                        holder.tvName.setLinkTextColor(getResources().getColor(R.color.white))
                        holder.tvName.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvPosition.setTextColor(getResources().getColor(R.color.white))
                        holder.tvPosition.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvYear.setTextColor(getResources().getColor(R.color.white))
                        holder.tvYear.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvMeasurements.setTextColor(getResources().getColor(R.color.white))
                        holder.tvMeasurements.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvHometown.setTextColor(getResources().getColor(R.color.white))
                        holder.tvHometown.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvHighschool.setTextColor(getResources().getColor(R.color.white))
                        holder.tvHighschool.setBackgroundColor(getResources().getColor(R.color.black))
                    } else {
                        holder.tvNumber.setTextColor(getResources().getColor(R.color.black))
                        holder.tvNumber.setBackgroundColor(getResources().getColor(R.color.white))
                        holder.tvName.setTextColor(getResources().getColor(R.color.black))
                        holder.tvName.setLinkTextColor(getResources().getColor(R.color.black))
                        holder.tvName.setBackgroundColor(getResources().getColor(R.color.white))
                        holder.tvPosition.setTextColor(getResources().getColor(R.color.black))
                        holder.tvPosition.setBackgroundColor(getResources().getColor(R.color.white))
                        holder.tvYear.setTextColor(getResources().getColor(R.color.black))
                        holder.tvYear.setBackgroundColor(getResources().getColor(R.color.white))
                        holder.tvMeasurements.setTextColor(getResources().getColor(R.color.black))
                        holder.tvMeasurements.setBackgroundColor(getResources().getColor(R.color.white))
                        holder.tvHometown.setTextColor(getResources().getColor(R.color.black))
                        holder.tvHometown.setBackgroundColor(getResources().getColor(R.color.white))
                        holder.tvHighschool.setTextColor(getResources().getColor(R.color.black))
                        holder.tvHighschool.setBackgroundColor(getResources().getColor(R.color.white))
                    }
                } else {
                    // Any value other than 2, including 0 or 1, uses yellow and black: odd
                    // positions get yellow on black and even ones black on yellow, so position 4
                    // gets black text on yellow.
                    if (position % 2 == 1) {
                        holder.tvNumber.setTextColor(getResources().getColor(R.color.yellow))
                        holder.tvNumber.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvName.setTextColor(getResources().getColor(R.color.yellow))
                        holder.tvName.setLinkTextColor(getResources().getColor(R.color.yellow))
                        holder.tvName.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvPosition.setTextColor(getResources().getColor(R.color.yellow))
                        holder.tvPosition.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvYear.setTextColor(getResources().getColor(R.color.yellow))
                        holder.tvYear.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvMeasurements.setTextColor(getResources().getColor(R.color.yellow))
                        holder.tvMeasurements.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvHometown.setTextColor(getResources().getColor(R.color.yellow))
                        holder.tvHometown.setBackgroundColor(getResources().getColor(R.color.black))
                        holder.tvHighschool.setTextColor(getResources().getColor(R.color.yellow))
                        holder.tvHighschool.setBackgroundColor(getResources().getColor(R.color.black))
                    } else {
                        holder.tvNumber.setTextColor(getResources().getColor(R.color.black))
                        holder.tvNumber.setBackgroundColor(getResources().getColor(R.color.yellow))
                        holder.tvName.setTextColor(getResources().getColor(R.color.black))
                        holder.tvName.setLinkTextColor(getResources().getColor(R.color.black))
                        holder.tvName.setBackgroundColor(getResources().getColor(R.color.yellow))
                        holder.tvPosition.setTextColor(getResources().getColor(R.color.black))
                        holder.tvPosition.setBackgroundColor(getResources().getColor(R.color.yellow))
                        holder.tvYear.setTextColor(getResources().getColor(R.color.black))
                        holder.tvYear.setBackgroundColor(getResources().getColor(R.color.yellow))
                        holder.tvMeasurements.setTextColor(getResources().getColor(R.color.black))
                        holder.tvMeasurements.setBackgroundColor(getResources().getColor(R.color.yellow))
                        holder.tvHometown.setTextColor(getResources().getColor(R.color.black))
                        holder.tvHometown.setBackgroundColor(getResources().getColor(R.color.yellow))
                        holder.tvHighschool.setTextColor(getResources().getColor(R.color.black))
                        holder.tvHighschool.setBackgroundColor(getResources().getColor(R.color.yellow))
                    }
                }

                // Model strings go straight into the views, so a missing field shows as empty
                // text; the year column shows the CLASS value.
                holder.tvNumber.text = model.NUMBER
                holder.tvName.text = model.NAME
                holder.tvPosition.text = model.POSITION
                holder.tvYear.text = model.CLASS
                // HEIGHT "6-2" with WEIGHT "215" shows "6-2/215"; a missing HEIGHT shows "/215".
                holder.tvMeasurements.text = model.HEIGHT.orEmpty() + "/" + model.WEIGHT
                // The high school and hometown values each fill their own view with no
                // reformatting.
                holder.tvHighschool.text = model.HIGHSCHOOL
                holder.tvHometown.text = model.HOMETOWN
            }

            // Player rows use list_item_roster and, like the header rows, are not attached to the
            // parent here.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RosterViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_roster, parent, false)
                return RosterViewHolder(itemView)
            }
        }
    }
}
