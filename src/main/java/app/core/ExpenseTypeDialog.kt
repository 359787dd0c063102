package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.submitclaim.viewmodels.AddExpenseViewModel

/**
 * The expense screen's single-choice list, shown as a dialog with the previous choice checked: the
 * lengths of visit (ExpenseDurationClickListener), or the expense types when [expenseType] is set
 * (a type's code where [codes] gives one). A pick goes to the screen's AddExpenseViewModel. The
 * choices travel in the arguments, so a restored dialog shows them again.
 */
class ExpenseTypeDialog() : BaseFragment(), ExpenseTypeAdapter2.OnItemClickListener {

    constructor(expenseType: Boolean, previous: String, codes: ArrayList<String>, items: ArrayList<String>) : this() {
        arguments = Bundle().apply {
            putBoolean("expenseType", expenseType)
            putString("previous", previous)
            putStringArrayList("codes", codes)
            putStringArrayList("items", items)
        }
    }

    private val expenseType get() = requireArguments().getBoolean("expenseType")
    private val previous get() = requireArguments().getString("previous")!!
    private val codes get() = requireArguments().getStringArrayList("codes")!!
    private val items get() = requireArguments().getStringArrayList("items")!!

    private val viewModel: AddExpenseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.gb_select_province_dialog_fragment_0038, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.radio_list).adapter = ExpenseTypeAdapter2(items, previous)
        ExpenseTypeAdapter2.setClickListener(this)
    }

    override fun onDestroyView() {
        ExpenseTypeAdapter2.setClickListener(null)
        super.onDestroyView()
    }

    override fun onItemClick(position: Int, view: View) {
        if (expenseType) viewModel.setExpenseType(codes.getOrElse(position) { items[position] })
        else viewModel.setLengthMappedIndex(position)
        dismiss()
    }
}
