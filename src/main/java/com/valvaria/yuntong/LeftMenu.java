/*
 * Shows a side menu whose two labels are filled from shared static state and whose buttons report
 * taps to the hosting activity as MENU_EVENT values. onAttach requires the host to implement
 * OnFragmentInteractionListener and keeps it as the listener; onDetach clears it, so taps arriving
 * outside that window are dropped by onButtonPressed. newInstance stores two strings in the
 * argument bundle, and onCreate reads them back into fields.
 */
package com.valvaria.yuntong;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valvaria.yuntong.Global.StaticInformation;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link LeftMenu.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link LeftMenu#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LeftMenu extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them;
     * renaming one side alone leaves mParam1 and mParam2 null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate and left null when the fragment was created without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Filled from StaticInformation only when onCreateView runs, so later changes to the login
     * user or the last-recharge text appear only after the view is rebuilt.
     */
    TextView lbWellCome,lbNearRecharge;

    /**
     * The attached host activity; it is set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public LeftMenu() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LeftMenu.
     */
    public static LeftMenu newInstance(String param1, String param2) {
        // Parameters go through setArguments rather than constructor fields because the framework
        // recreates fragments with the empty constructor and restores only the argument bundle.
        LeftMenu fragment = new LeftMenu();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_left_menu, container, false);

        lbWellCome = (TextView) view.findViewById(R.id.lbWellCome);

        lbNearRecharge = (TextView) view.findViewById(R.id.lbNearRecharge);


        // LOGIN_USER is null when no user is logged in; the greeting label then keeps whatever
        // text the layout gives it.
        if(StaticInformation.LOGIN_USER != null) {
            lbWellCome.setText("您好！" + StaticInformation.LOGIN_USER.UserName);
        }

        lbNearRecharge.setText(StaticInformation.strNearRecharge);


        Button btnRecharge = (Button) view.findViewById(R.id.btnRecharge);
        Button btnCard = (Button) view.findViewById(R.id.btnCard);
        Button btnPerson = (Button) view.findViewById(R.id.btnMenuPerson);
        Button btnBindCard = (Button) view.findViewById(R.id.btnBindCard);
        Button btnTrans = (Button) view.findViewById(R.id.btnTrans);
        Button btnBindOBU = (Button) view.findViewById(R.id.btnBindOBU);
        Button btnPersonMessage = (Button) view.findViewById(R.id.btnPersonMessage);
        Button btnHelper = (Button) view.findViewById(R.id.btnHelper);


        // Each of the eight listeners only maps its button to one MENU_EVENT; what happens next is
        // decided by the host's onFragmentInteraction.
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(MENU_EVENT.RECHARGE);
            }
        });
        btnCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(MENU_EVENT.READ_CARD);
            }
        });
        btnPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(MENU_EVENT.CHANGE_PERSON_INFO);
            }
        });
        btnBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(MENU_EVENT.BIND_CARD);
            }
        });
        btnTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(MENU_EVENT.QUERY_TRANS);
            }
        });
        btnBindOBU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(MENU_EVENT.BIND_OBU);
            }
        });
        btnPersonMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(MENU_EVENT.PERSON_MESSAGE);
            }
        });
        btnHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(MENU_EVENT.HELPER_CENTER);
            }
        });
        return view;
    }

    /**
     * Values passed unchanged to the host, which tells the menu items apart by these constants.
     */
    public enum MENU_EVENT{
       RECHARGE,
       READ_CARD,
       CHANGE_PERSON_INFO,
       CHANGE_PASSWORD,
       BIND_CARD,
       QUERY_TRANS,
       BIND_OBU,
       PERSON_MESSAGE,
       HELPER_CENTER,
       EXIT
    }

    /**
     * With no listener attached, before onAttach or after onDetach, the event is silently ignored
     * instead of throwing.
     */
    public void onButtonPressed(MENU_EVENT event) {
        if (mListener != null) {
            mListener.onFragmentInteraction(event);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail at once with a
        // RuntimeException, rather than dropping every later tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding on to an activity it no longer
        // belongs to.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called from the button click handlers, so it runs on the UI thread.
         */
        void onFragmentInteraction(MENU_EVENT event);
    }
}
