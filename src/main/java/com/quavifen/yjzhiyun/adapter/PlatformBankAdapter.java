/*
 * Lists platform bank cards in a plain list view. Each row shows bank name, card type, card
 * number, holder and a logo loaded from the image server, and one selected row gets a red outline.
 * The cards come from the constructor or setBankList, and the selection from setBankInteger, whose
 * first element is the highlighted position. getView reuses rows through a holder stored in each
 * view's tag.
 */
package com.quavifen.yjzhiyun.adapter;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;

import java.util.ArrayList;

public class PlatformBankAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<OpenBank.ListBean> bankList;
    /**
     * Selection: only element 0 is read, as the highlighted position, and an empty list highlights
     * nothing. It must be non-null before the first getView call, which reads its size.
     */
    private ArrayList<Integer> bankInteger;
    private Context context;

    public void setBankList(ArrayList<OpenBank.ListBean> bankList) {
        this.bankList = bankList;
        notifyDataSetChanged();
    }

    public PlatformBankAdapter(Context context, ArrayList<OpenBank.ListBean> bankList) {
        this.context = context;
        this.bankList = bankList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This does not refresh the list, so a new selection shows only after the next redraw, for
     * example after setBankList or notifyDataSetChanged.
     */
    public void setBankInteger(ArrayList<Integer> bankInteger) {
        this.bankInteger = bankInteger;
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder is kept in the tag
        // so that later reuse skips the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_bank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch sets a background, which a recycled row needs. For example, with
        // bankInteger = [2], row 2 gets the red stroke and rows 0, 1 and 3 get white.
        if (bankInteger.size() > 0) {
            if (bankInteger.get(0) == position) {
                holder.llLayoutParent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red_stoke));
            } else {
                holder.llLayoutParent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_white));
            }
        } else {
            holder.llLayoutParent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_white));
        }

        //设置具体值
        String bankNotes = bankList.get(position).getCardholder();
        String bankNameHead = "*";
        if (!KeyUtil.isEmpty(bankNotes)) {
            bankNameHead = bankNameHead + bankNotes.substring(1, Math.max(1, bankNotes.length() - 1));
        }
        holder.tvBankName.setText(bankList.get(position).getOpenAccountBank());
        holder.tvBankCardType.setText(bankList.get(position).getPlatformBank());
        holder.tvBankCardNum.setText(bankList.get(position).getCardNum());
        holder.tv_bank_owner.setText((bankList.get(position).getCardholder()));
        // The logo path from reserved1 is appended to the image base URL and loaded with the
        // small-image request options.
        Glide.with(context)
                .load(UrlHelper.BASE_IMG_URL + bankList.get(position).getReserved1())
                .apply(ImageUtils.getRequestOptionsLittle())
                .into(holder.ivBankAvator);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_bank_avator)
        ImageView ivBankAvator;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_bank_card_type)
        TextView tvBankCardType;
        @BindView(R.id.tv_bank_card_num)
        TextView tvBankCardNum;
        @BindView(R.id.tv_bank_owner)
        TextView tv_bank_owner;
        @BindView(R.id.ll_layout_parent)
        LinearLayout llLayoutParent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
