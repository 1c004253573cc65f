package services

import app.binding.AccountMenuBinding
import app.binding.ActivityMainBinding

/** The main screen's binding with only its settings drawer, the part SettingsMenuPresenter binds. */
class MainScreenBinding(menu: AccountMenuBinding) : ActivityMainBinding(
    null, menu.root, 0, null, null, null, null, null, null, null, null, menu, null, null, null, null
) {
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
