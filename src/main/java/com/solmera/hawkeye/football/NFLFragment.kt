/*
 * Shows two lists read from the Firebase Realtime Database: the children of the "nfl" node as
 * player rows, and the children of the "configuration" node as a header that shows each child's
 * nfl_last_update. onCreateView first resolves both database references and both RecyclerViews,
 * then calls setupControls to build the layout managers and adapters, and only then attaches the
 * adapters. Because every field is lateinit, that order is required. Each player row is coloured
 * by two things: whether its position is odd or even, and a colour mode read from MainActivity on
 * every bind.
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
import com.solmera.hawkeye.football.viewholder.NFLHeaderViewHolder
import com.solmera.hawkeye.football.viewholder.NFLViewHolder
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class NFLFragment : Fragment() {

    /**
     * Every lateinit field here is assigned in onCreateView or setupControls; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mRecycler: RecyclerView
    private lateinit var mRecyclerHdr: RecyclerView
    private lateinit var mnflRef: DatabaseReference
    private lateinit var mnflHdrRef: DatabaseReference
    private lateinit var mAdapter: FirebaseRecyclerAdapter<BBR,NFLViewHolder>
    private lateinit var mHdrAdapter: FirebaseRecyclerAdapter<LUD, NFLHeaderViewHolder>
    private lateinit var mManager: LinearLayoutManager
    private lateinit var mHdrManager: LinearLayoutManager
    private lateinit var mDatabaseRef: DatabaseReference

    override fun onCreateView(inflater : LayoutInflater,container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        val view = inflater.inflate(R.layout.fragment_nfl, container, false)

        // Change the action bar
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setTitle(resources.getString(R.string.menu_nfl))

        mDatabaseRef = FirebaseDatabase.getInstance().reference
        mnflRef = mDatabaseRef.child("nfl")
        // keepSynced(true) keeps this node's data current in the local cache even while no
        // listener is attached, and the configuration node gets the same treatment below.
        mnflRef.keepSynced(true)
        mRecycler = view.findViewById(R.id.listview_nfl)
        mnflHdrRef = mDatabaseRef.child("configuration")
        mnflHdrRef.keepSynced(true)
        mRecyclerHdr = view.findViewById(R.id.listview_nfl_header)

        // Must come after the references and RecyclerViews above are assigned, because
        // setupControls reads mnflRef, mnflHdrRef, mRecycler and mRecyclerHdr.
        setupControls()

        // The adapters exist only once setupControls has run, so they can be attached only here.
        mRecycler.adapter = mAdapter
        mRecyclerHdr.adapter = mHdrAdapter

        return view
    }

    /**
     * Public, but it depends on fields set earlier in onCreateView, so calling it from elsewhere
     * before then fails on uninitialized lateinit fields.
     */
    fun setupControls() {
        // Create a LinearLayout manager
        mManager = LinearLayoutManager(activity)
        mHdrManager = LinearLayoutManager(activity)
        mRecycler.layoutManager = mManager
        mRecyclerHdr.layoutManager = mHdrManager

        // Set up FirebaseRecyclerAdapter with the Query
        val query = mnflRef.orderByKey()
        // Each child under "configuration" becomes one header row, in key order, and is mapped
        // onto LUD.
        val qry = mnflHdrRef.orderByKey()

        // Build the options
        val options = FirebaseRecyclerOptions.Builder<BBR>()
            .setQuery(query, BBR::class.java)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
        // With the fragment's view as lifecycle owner, both adapters start listening on start and
        // stop on stop without manual calls, and are let go with the view.
        val hdrOptions = FirebaseRecyclerOptions.Builder<LUD>()
            .setQuery(qry, LUD::class.java)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()

        // Create the header adapter with the options
        mHdrAdapter = object : FirebaseRecyclerAdapter<LUD, NFLHeaderViewHolder>(hdrOptions) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NFLHeaderViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                return NFLHeaderViewHolder(inflater.inflate(R.layout.listview_nfl_header, parent, false))
            }

            // A missing nfl_last_update maps to null, and assigning null text shows an empty
            // TextView.
            override fun onBindViewHolder(holder: NFLHeaderViewHolder, position: Int, model: LUD) {
                holder.tvLastUpdate.text = model.nfl_last_update
            }
        }

        // Create the player adapter with the options
        mAdapter = object : FirebaseRecyclerAdapter<BBR, NFLViewHolder>(options) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NFLViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return NFLViewHolder(inflater.inflate(R.layout.list_item_nfl, parent, false))
            }
            override fun onBindViewHolder(holder: NFLViewHolder, position: Int, model: BBR) {

                // The mode is read from the host on every bind, so a changed setting takes effect
                // as rows rebind; the cast requires this fragment to be hosted by MainActivity.
                val mVisionColors = (activity as MainActivity).mVisionColors

                // The mode is a numeric string: 2 selects the white/black palette and any other
                // number selects yellow/black. A null value throws at !!, and a non-numeric value
                // throws NumberFormatException.
                if (Integer.parseInt(mVisionColors!!) == 2) {
                    // Check to see if odd or even
                    if (position%2 == 1) {
                        holder.tvNumber.setTextColor(resources.getColor(R.color.white))
                        holder.tvNumber.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvName.setTextColor(resources.getColor(R.color.white))
                        holder.tvName.setLinkTextColor(resources.getColor(R.color.white))
                        holder.tvName.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvPosition.setTextColor(resources.getColor(R.color.white))
                        holder.tvPosition.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvTeam.setTextColor(resources.getColor(R.color.white))
                        holder.tvTeam.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvDraft.setTextColor(resources.getColor(R.color.white))
                        holder.tvDraft.setBackgroundColor(resources.getColor(R.color.black))
                    } else {
                        holder.tvNumber.setTextColor(resources.getColor(R.color.black))
                        holder.tvNumber.setBackgroundColor(resources.getColor(R.color.white))
                        holder.tvName.setTextColor(resources.getColor(R.color.black))
                        holder.tvName.setLinkTextColor(resources.getColor(R.color.black))
                        holder.tvName.setBackgroundColor(resources.getColor(R.color.white))
                        holder.tvPosition.setTextColor(resources.getColor(R.color.black))
                        holder.tvPosition.setBackgroundColor(resources.getColor(R.color.white))
                        holder.tvTeam.setTextColor(resources.getColor(R.color.black))
                        holder.tvTeam.setBackgroundColor(resources.getColor(R.color.white))
                        holder.tvDraft.setTextColor(resources.getColor(R.color.black))
                        holder.tvDraft.setBackgroundColor(resources.getColor(R.color.white))
                    }
                } else {
                    // Check to see if odd or even
                    if (position%2 == 1) {
                        holder.tvNumber.setTextColor(resources.getColor(R.color.yellow))
                        holder.tvNumber.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvName.setTextColor(resources.getColor(R.color.yellow))
                        holder.tvName.setLinkTextColor(resources.getColor(R.color.yellow))
                        holder.tvName.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvPosition.setTextColor(resources.getColor(R.color.yellow))
                        holder.tvPosition.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvTeam.setTextColor(resources.getColor(R.color.yellow))
                        holder.tvTeam.setBackgroundColor(resources.getColor(R.color.black))
                        holder.tvDraft.setTextColor(resources.getColor(R.color.yellow))
                        holder.tvDraft.setBackgroundColor(resources.getColor(R.color.black))
                    } else {
                        holder.tvNumber.setTextColor(resources.getColor(R.color.black))
                        holder.tvNumber.setBackgroundColor(resources.getColor(R.color.yellow))
                        holder.tvName.setTextColor(resources.getColor(R.color.black))
                        holder.tvName.setLinkTextColor(resources.getColor(R.color.black))
                        holder.tvName.setBackgroundColor(resources.getColor(R.color.yellow))
                        holder.tvPosition.setTextColor(resources.getColor(R.color.black))
                        holder.tvPosition.setBackgroundColor(resources.getColor(R.color.yellow))
                        holder.tvTeam.setTextColor(resources.getColor(R.color.black))
                        holder.tvTeam.setBackgroundColor(resources.getColor(R.color.yellow))
                        holder.tvDraft.setTextColor(resources.getColor(R.color.black))
                        holder.tvDraft.setBackgroundColor(resources.getColor(R.color.yellow))
                    }
                }

                // Text is set after the colours; a null property from a child missing that field
                // leaves the view empty.
                holder.tvNumber.text = model.number
                holder.tvName.text = model.player
                holder.tvPosition.text = model.pos
                holder.tvDraft.text = model.draft
                holder.tvTeam.text = model.team
            }

        }
    }
    /**
     * Each child snapshot of "nfl" is mapped onto these properties by name (number, player, pos,
     * team, draft), which needs a no-argument constructor and settable properties; a field absent
     * in the database stays null.
     */
    class BBR {
        var number : String? = null
        var player : String? = null
        var pos    : String? = null
        var team   : String? = null
        var draft  : String? = null
    }
    /**
     * Holds one configuration child's nfl_last_update value; the property name must match the
     * database key exactly for the mapping to fill it.
     */
    class LUD {
        var nfl_last_update : String? = null
    }
}
