/*
 * Supplies a view pager with fragments and tab titles kept in two parallel lists. addFragment
 * appends to both lists, so one position indexes a fragment and its title together. getCount
 * follows the fragment list size, and getItem and getPageTitle read by position.
 */
package top.selvizo.apps.activity.fragmento;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> lstFragmentos = new ArrayList<>();
    private final ArrayList<String> lstTitulos = new ArrayList<>();

    public FPagerAdapter(FragmentManager fmAdministrador) {
        super(fmAdministrador);
    }

    /**
     * Both lists grow in step; a position past the end makes ArrayList throw.
     */
    public void addFragment(Fragment fFragmento, String sTitulo) {
        lstFragmentos.add(fFragmento);
        lstTitulos.add(sTitulo);
    }

    @NonNull
    @Override
    public Fragment getItem(int iPosicion) {
        return lstFragmentos.get(iPosicion);
    }

    @Override
    public int getCount() {
        return lstFragmentos.size();
    }

    @Override
    public CharSequence getPageTitle(int iPosicion) {
        return lstTitulos.get(iPosicion);
    }
}
